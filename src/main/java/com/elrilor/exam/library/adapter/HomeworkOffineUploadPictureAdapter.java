/*
 * RecyclerView adapter for a grid of pictures given as file paths. Its last row is always an
 * add-picture tile, and the other rows show a delete mark only in delete mode.
 */
package com.elrilor.exam.library.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.library.R;

import java.io.File;
import java.util.List;

public class HomeworkOffineUploadPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Read only when a row binds; changing it does not rebind rows already on screen, so they
     * update only when next bound.
     */
    private boolean delMode = false;
    private Context context;

    public HomeworkOffineUploadPictureAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.homework_offline_picture_upload_item, data);
        this.context = context;
    }

    public void setDelMode(boolean delMode) {
        this.delMode = delMode;
    }

    public boolean isDelMode() {
        return delMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        int index = holder.getAdapterPosition();
        View del = holder.getView(R.id.del);
        ImageView image = holder.getView(R.id.image);
        // The last position ignores its data and shows the add-picture drawable with no delete
        // mark; with three entries, rows 0 and 1 load files and row 2 is the tile.
        if (index == getItemCount() - 1) {
            del.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(R.drawable.photo_tianjiatupian)
                    .into(image);
        } else {
            Glide.with(context)
                    .load(new File(data))
                    .into(image);
            if (delMode) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.INVISIBLE);
            }
        }
    }
}
