package avg.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 相册文件夹列表（PopDirListView 弹出层里的列表）的适配器基类。
 */
public abstract class DirListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
