// Stand-in for com.chad.library.adapter.base.BaseSectionQuickAdapter (no registry serves it): header
// rows (isHeader) take the head layout, span the whole grid and go to convertHead; the rest to convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type == EMPTY_VIEW || !mData.get(position).isHeader ? type : SECTION_HEADER_VIEW;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    protected void convertRow(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
