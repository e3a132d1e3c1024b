/*
 * Keeps a list of items for a RecyclerView and tells it which rows changed as the list grows, is
 * cleared or is replaced. Holder creation and binding do nothing here, so subclasses such as
 * BasePageRecyclerViewAdapter supply the rows and adjust the counts.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected List<T> mAdapterData = new ArrayList<T>();
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends at the end; for example, 5 items plus 3 new ones report rows 5 to 7 as inserted. An
     * empty list forces a full refresh, and null is ignored.
     */
    public void addData(List<T> data){
        if(data != null) {
            int start = mAdapterData.size();
            mAdapterData.addAll(data);
            if(data.size() == 0){
                notifyDataSetChanged();
            }else {
                notifyItemRangeInserted(start, data.size());
            }
        }
    }

    public void addDataNew(List<T> data, boolean insert){
        if(data != null) {
            int start = mAdapterData.size();
            // New items go in front, so the old rows move down; when insert is false the whole
            // list is redrawn instead of animated.
            mAdapterData.addAll(0, data);
            if(data.size() == 0){
                notifyDataSetChanged();
            }else {
                if(insert){
                    notifyItemRangeInserted(0, data.size());
                }else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made through it are not reported to the RecyclerView.
     */
    public List<T> getData(){
        return mAdapterData;
    }

    public int getDataSize(){
        return mAdapterData.size();
    }

    public void clearData(){
        mAdapterData.clear();
        notifyDataSetChanged();
    }

    public void updateData(List<T> data){
        if(data != null) {
            int size = mAdapterData.size();
            mAdapterData.clear();
            // The removal of every old row is announced before the new items are added and
            // reported as inserted from row 0.
            notifyItemRangeRemoved(0, size);
            mAdapterData.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    public void addOneItem(int position){

    }

    public void deleteOneItem(int position){

    }

    @Override
    public int getItemCount() {
        return mAdapterData.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }
}
