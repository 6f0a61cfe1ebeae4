/*
 * Callback delivering either a BaseVo result or an error code with message.
 */
package com.alnevex.strategy.interfaces;

import com.alnevex.strategy.base.BaseVo;

public interface VoCallback {
    public void backVo(BaseVo vo);
    public void backError(int errorCode, String msg);
}
