/*
 * Hosts a TaskFragment in the task_content container of activity_task.
 */
package com.alnevex.strategy.activity;

import android.os.Bundle;

import com.alnevex.strategy.R;
import com.alnevex.strategy.base.BaseAct;
import com.alnevex.strategy.fragment.TaskFragment;

public class TaskActivity extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // replace removes any fragment already in the container, including one restored after
        // recreation, and puts a new TaskFragment in its place.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.task_content, new TaskFragment(this, 1))
                .commit();
    }
}
