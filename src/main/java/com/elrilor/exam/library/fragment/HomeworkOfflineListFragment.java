/*
 * Displays an offline homework from a HomeworkInfoBean passed in the arguments: its attachments in
 * one list, and a four-column grid of mixed items built by PaperUtil. Each item reports its own
 * span size, so one item can cover several columns. Tapping a content item whose attachment URL
 * names an image type opens that image in a preview, with an http scheme added when it is missing.
 */
package com.elrilor.exam.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.adapter.HomeworkofflineMultipleItemQuickAdapter;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.bean.HomeworkofflineMultipleItem;
import com.elrilor.exam.library.questions.control.HomeworkOfflineAttachDisplay;
import com.elrilor.exam.library.questions.utils.PaperUtil;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import rx.functions.Action1;

/**
 * Use the {@link HomeworkOfflineListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeworkOfflineListFragment extends Fragment {


    private RecyclerView recyclerView;
    private String token;
    /**
     * Written to the arguments by newInstance and read back in onCreate; it stays null when no
     * arguments were set.
     */
    private HomeworkInfoBean homeworkInfo;
    private int batchCourseId;
    private int homeworkID;
    private int userID;


    public HomeworkOfflineListFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param access_token
     * @param batchCourseId 必填 批量课程班级ID
     * @param resourseID    必填 作业id
     * @param userId        必填 学生id
     * @return
     */
    public static HomeworkOfflineListFragment newInstance(int batchCourseId, int resourseID, int userId, String access_token, HomeworkInfoBean responseData) {
        // putSerializable requires HomeworkInfoBean to be Serializable; onCreate casts it back
        // under the same key.
        HomeworkOfflineListFragment fragment = new HomeworkOfflineListFragment();
        Bundle args = new Bundle();
        args.putInt("batch_course_id", batchCourseId);
        args.putInt("resource_id", resourseID);
        args.putInt("user_id", userId);
        args.putString("access_token", access_token);
        args.putSerializable("homework_info", responseData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            token = getArguments().getString("access_token");
            batchCourseId = getArguments().getInt("batch_course_id");
            homeworkID = getArguments().getInt("resource_id");
            userID = getArguments().getInt("user_id");
            // A missing key yields null here, and a value of another type would make the cast
            // throw.
            homeworkInfo = (HomeworkInfoBean) getArguments().getSerializable("homework_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_offline, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        RecyclerView attachList = (RecyclerView) view.findViewById(R.id.id_attach_recyvlerview);
        // Attachments are set up only when info is present; the display object is not stored, only
        // constructed.
        if (homeworkInfo != null) {
            new HomeworkOfflineAttachDisplay(homeworkInfo.getHomeWorksAttachs(), attachList, getActivity());
        }
        // Runs whether or not homeworkInfo is null and passes it on unchanged.
        initList();
        return view;
    }


    private void initList() {
        // Items arrive through the Action1 callback instead of a return value, so the adapter is
        // built only when call runs.
        new PaperUtil().prepareHomeworkOfflineMultiItems(homeworkInfo, new Action1<List<HomeworkofflineMultipleItem>>() {
            @Override
            public void call(List<HomeworkofflineMultipleItem> data) {
                initAdapter(data);
            }
        });
    }

    private void initAdapter(final List<HomeworkofflineMultipleItem> data) {

        HomeworkofflineMultipleItemQuickAdapter multipleItemAdapter = new HomeworkofflineMultipleItemQuickAdapter(getActivity(), data);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        // The span comes from the item at the same position in data, so data must be the list the
        // adapter shows; a span of 4 fills a whole row of this grid.
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(multipleItemAdapter);
        setItemClick(multipleItemAdapter);
    }

    private void setItemClick(HomeworkofflineMultipleItemQuickAdapter multipleItemAdapter) {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only item_content items react to taps.
                HomeworkofflineMultipleItem homeworkofflineMultipleItem = (HomeworkofflineMultipleItem) baseQuickAdapter.getItem(i);
                if (homeworkofflineMultipleItem.getItemType() == HomeworkofflineMultipleItem.item_content) {
                    // Matches png, jpeg or jpg anywhere in the URL, with case mattering; other
                    // attachments get no action on tap.
                    if (homeworkofflineMultipleItem.getContent().getAttachUrl().contains("png") || homeworkofflineMultipleItem.getContent().getAttachUrl().contains("jpeg") || homeworkofflineMultipleItem.getContent().getAttachUrl().contains("jpg")) {
                        String filePath = homeworkofflineMultipleItem.getContent().getAttachUrl();
                        if (!filePath.startsWith("http")) {
                            filePath = "http://" + filePath;
                        }
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(filePath);
                        // Previews the single image at index 0, with the delete button hidden.
                        PhotoPreview.builder()
                                .setPhotos(photos)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(getActivity());
                    }
                }
            }
        });
    }


}
