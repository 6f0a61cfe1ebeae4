/*
 * Activity with no behaviour of its own beyond BaseAct.
 */
package com.alnevex.strategy.activity;

import com.alnevex.strategy.base.BaseAct;

public class MapActivity extends BaseAct {
}
