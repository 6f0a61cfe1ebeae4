/*
 * Sets up a pull-to-refresh list with a TaskListAdapter and registers itself for the list's row
 * clicks, refresh and load-more events. It inflates the same silkbag_fragment layout as
 * SilkbagFragment, which supplies the listview id that ButterKnife binds.
 */
package com.alnevex.strategy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnevex.strategy.R;
import com.alnevex.strategy.adapter.TaskListAdapter;
import com.alnevex.strategy.widget.PullListView;

@SuppressLint("ValidFragment")
public class TaskFragment extends Fragment implements AdapterView.OnItemClickListener, PullListView.IListViewListener {
    @BindView(R.id.listview)
    PullListView listView;

    private TaskListAdapter adapter;
    private Context context;
    private Object list;
    private int position = 1;


    public TaskFragment() {
    }

    /**
     * Keeps position only in the field and sets no arguments, so an instance the system re-creates
     * through the no-arg constructor starts again with position 1.
     */
    public TaskFragment(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context saved here is the one onCreateView inflates with, and it replaces any
        // context passed to the constructor.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setEnabled(true);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setListViewListener(this);
        // Runs after onCreateView, by which point ButterKnife has already bound listView.
        adapter = new TaskListAdapter(context, list);
        listView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.silkbag_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
