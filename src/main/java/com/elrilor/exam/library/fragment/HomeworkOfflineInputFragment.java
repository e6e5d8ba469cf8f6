/*
 * Lets a student pick photos of offline homework and upload them in one submission. The picture
 * list ends with a placeholder tile that opens the photo picker: picked paths go in front of it, a
 * tap in delete mode removes a photo, and submit is enabled only once a photo sits before the
 * tile. Submitting starts an upload task whose progress updates one shared dialog; its
 * subscription is kept so destroying the view cancels it. On success the host activity reloads
 * homework info and a full-progress study record event is posted.
 */
package com.elrilor.exam.library.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.activity.PaperInfoActivity;
import com.elrilor.exam.library.adapter.HomeworkOffineUploadPictureAdapter;
import com.elrilor.exam.library.bean.eventbus.StudentStudyRecordBus;
import com.elrilor.exam.library.questions.request.UploadHomeworkPictureTask;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Use the {@link HomeworkOfflineInputFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 线下作业上传
 */
public class HomeworkOfflineInputFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        UploadHomeworkPictureTask.OnPictureUploadListener {


    private RecyclerView recyclerView;
    private HomeworkOffineUploadPictureAdapter adapter;
    private View submit;
    private BottomSheetDialog sheetDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every stored upload subscription is checked and cancelled when the view goes away.
        for (Subscription disposable : dispose) {
            if (disposable != null && !disposable.isUnsubscribed()) {
                disposable.unsubscribe();
            }
        }
    }

    /**
     * Session values read from the arguments in onCreate; the token, homework id, batch course id
     * and seat number go to the upload task on each submit.
     */
    private String token;
    private int batchCourseId;
    private int homeworkID;
    private int userID;
    private int seatNo;
    /**
     * Paths shown in the grid. The last entry is the picker tile, so the photo count is size minus
     * one; code that changes the list calls notifyDataSetChanged afterwards.
     */
    private List<String> files = new ArrayList<>();
    /**
     * Gains one subscription per submit and is never cleared, so onDestroyView walks every one,
     * finished or not; null entries are skipped there.
     */
    private List<Subscription> dispose = new ArrayList<>();
    /**
     * Created on first use by uploadDialog and reused for all later progress messages.
     */
    private ProgressDialog ringProgressDialog;


    public HomeworkOfflineInputFragment() {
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
    public static HomeworkOfflineInputFragment newInstance(int batchCourseId, int resourseID, int userId, String access_token, int seatNo) {
        // Stores each value under the key that onCreate reads back, so the keys must match in both
        // places; unlike plain fields, arguments outlive fragment recreation.
        HomeworkOfflineInputFragment fragment = new HomeworkOfflineInputFragment();
        Bundle args = new Bundle();
        args.putInt("batch_course_id", batchCourseId);
        args.putInt("resource_id", resourseID);
        args.putInt("user_id", userId);
        args.putInt("seatno", seatNo);
        args.putString("access_token", access_token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0 for the ids and null for the token.
        if (getArguments() != null) {
            token = getArguments().getString("access_token");
            batchCourseId = getArguments().getInt("batch_course_id");
            homeworkID = getArguments().getInt("resource_id");
            userID = getArguments().getInt("user_id");
            seatNo = getArguments().getInt("seatno");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_offline_input, container, false);
        submit = view.findViewById(R.id.submit);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Adds the trailing tile that opens the photo picker; later code treats the last position
        // as this tile. A view made again for the same fragment keeps the tile it has.
        if (files.isEmpty()) {
            files.add("camera");
        }
        initAdapter();

        submit.setOnClickListener(this);
        // Sets the initial button state, for example disabled while only the tile is present.
        initSubmitBtnStyle(files);
        return view;
    }

    private void initAdapter() {
        adapter = new HomeworkOffineUploadPictureAdapter(getActivity(), files);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only cancel and submit act here; the camera and gallery ids fall through with no effect.
        if (id != R.id.camera && id != R.id.gallery) {
            if (id == R.id.cancel) {
                sheetDialog.dismiss();
            } else if (id == R.id.submit) {
                submit();
            }
        }
    }

    private void uploadDialog() {
        uploadDialog(getString(R.string.zhengzaishangchuan));
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both the failure
     * callback and the end callback may call it.
     */
    private void cancelDialogLoading() {
        if (ringProgressDialog != null) {
            if (ringProgressDialog.isShowing()) {
                ringProgressDialog.dismiss();
            }
        }
    }

    /**
     * Creates the non-cancelable dialog once and afterwards updates its message, showing it again
     * if it was closed, so repeated progress calls reuse one dialog.
     */
    private void uploadDialog(String msg) {
        if (ringProgressDialog == null) {
            ringProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.lixianzuoye),
                    msg, true);
            ringProgressDialog.setCancelable(false);
            ringProgressDialog.show();
        } else if (!ringProgressDialog.isShowing()) {
            ringProgressDialog.show();
        }
        // The message is set on every call, so the most recent progress text is what shows.
        ringProgressDialog.setMessage(msg);
    }

    /**
     * Starts one upload task for the whole list, tile entry included, and keeps its subscription.
     */
    private void submit() {
        if (files.size() == 0) {
            Toast.makeText(getActivity(), R.string.weifaxiantupian, Toast.LENGTH_SHORT).show();
        } else {
            uploadDialog();
            // Shows a first count before any callback arrives. The total leaves out the tile: for
            // example, three photos plus the tile give size 4 and a message ending in 1/3.
            uploading(1, files.size() - 1);
            UploadHomeworkPictureTask uploadHomeworkPictureTask = new UploadHomeworkPictureTask(getActivity(), token, homeworkID, batchCourseId,seatNo, "", files);
            uploadHomeworkPictureTask.setPictureUploadListener(this);
            // An empty result counts as success; a failure closes the dialog and shows the error
            // text given by the task.
            Subscription disposable = uploadHomeworkPictureTask.request(new IDataListener() {
                                                                           @Override
                                                                           public void success(Object responseData) {
                                                                               submitSuccess();
                                                                           }

                                                                           @Override
                                                                           public void empty() {
                                                                               submitSuccess();
                                                                           }

                                                                           @Override
                                                                           public void failure(String errofInfo) {
                                                                               cancelDialogLoading();
                                                                               Toast.makeText(getActivity(), errofInfo, Toast.LENGTH_SHORT).show();
                                                                           }
                                                                       }
                    , new IStateListener() {
                        @Override
                        public boolean start() {
                            return true;
                        }

                        // Closes the dialog on the task's end signal; if the failure path has
                        // already closed it, this call finds it hidden and does nothing.
                        @Override
                        public boolean end() {
                            cancelDialogLoading();
                            return true;
                        }

                        @Override
                        public void connected() {
                        }

                        @Override
                        public void wifi() {
                        }

                        @Override
                        public void mobile() {

                        }

                        @Override
                        public void disConnected() {

                        }
                    });
            // Kept so that onDestroyView can cancel the upload if the view is destroyed while it
            // runs.
            dispose.add(disposable);
        }
    }

    /**
     * Casts the host to PaperInfoActivity, so under any other activity the success path throws
     * ClassCastException after the toast. The dialog is not closed here.
     */
    private void submitSuccess() {
        Toast.makeText(getActivity(), R.string.tjiaochenggong, Toast.LENGTH_SHORT).show();
        ((PaperInfoActivity) getActivity()).homeworkInfoTask();
        // resourceType 3: 作业
        EventBus.getDefault().post(new StudentStudyRecordBus(3, 100, "100"));
    }


    /**
     * Allows up to nine photos per pick, and the result comes back to this fragment's
     * onActivityResult under PhotoPicker.REQUEST_CODE. Each pick is added to the list, so the
     * total can pass nine over several picks.
     */
    private void showPhotoSelect() {
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(getActivity(), this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request code skips the insert, but the button state is
        // refreshed either way.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {
                    // Index 0 puts new photos before the existing ones and keeps the tile last;
                    // for example, [a, camera] plus [b, c] gives [b, c, a, camera].
                    files.addAll(0, photos);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
        initSubmitBtnStyle(files);
    }

    /**
     * The threshold is 1 because one entry is the tile. Size 1 means no photos and gives a gray,
     * disabled button; size 2 or more enables it with the primary background.
     */
    private void initSubmitBtnStyle(List<String> files) {
        if (files.size() > 1) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.cornor_color_primary);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.cornor_color_gray);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // The last position is the tile, so tapping it opens the picker in either mode. Other taps
        // delete a photo only in delete mode and otherwise just refresh the button.
        if (position == this.files.size() - 1) {
            showPhotoSelect();
        } else {
            if (adapter.isDelMode()) {
                files.remove(position);
                adapter.notifyDataSetChanged();
            }
            initSubmitBtnStyle(files);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A long press toggles delete mode for all items. Returning true consumes it, so no click
        // follows the long press.
        adapter.setDelMode(!adapter.isDelMode());
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Called by the upload task; index and allCount are shown as given, so 2 and 5 give the
     * uploading text followed by 2/5.
     */
    @Override
    public void uploading(int index, int allCount) {
        uploadDialog(getString(R.string.zhengzaishangchuan) + index + "/" + allCount);
    }
}
