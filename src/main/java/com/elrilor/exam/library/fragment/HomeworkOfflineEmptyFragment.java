/*
 * Screen for an offline homework with nothing handed in yet. newInstance stores the
 * HomeworkInfoBean as a serializable argument, onCreate reads it back, and onCreateView lists its
 * attachments and wires the submit button. The button reaches the host only when the attached
 * Context implements OnFragmentInteractionListener. onAttach captures that listener and onDetach
 * clears it, so a click outside that window does nothing.
 */
package com.elrilor.exam.library.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.HomeworkInfoBean;
import com.elrilor.exam.library.questions.control.HomeworkOfflineAttachDisplay;

/**
 * Offline homework with nothing handed in yet: the teacher's attachments and a button that asks
 * the host (OnFragmentInteractionListener) to show the picture input.
 */
public class HomeworkOfflineEmptyFragment extends Fragment {
    private HomeworkInfoBean homeworkInfo;
    private OnFragmentInteractionListener mListener;

    public static HomeworkOfflineEmptyFragment newInstance(HomeworkInfoBean homeworkInfo) {
        HomeworkOfflineEmptyFragment fragment = new HomeworkOfflineEmptyFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; keeping the bean in the arguments lets the
        // framework restore it when the fragment is re-created.
        args.putSerializable("homework_info", homeworkInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            homeworkInfo = (HomeworkInfoBean) getArguments().getSerializable("homework_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_offline_empty, container, false);
        RecyclerView attachList = (RecyclerView) view.findViewById(R.id.id_attach_recyvlerview);
        // With no info or no attachment list, the RecyclerView is left as inflated; the display
        // object is created for its side effects on attachList and is not stored in a field.
        if (homeworkInfo != null && homeworkInfo.getHomeWorksAttachs() != null) {
            new HomeworkOfflineAttachDisplay(homeworkInfo.getHomeWorksAttachs(), attachList, getActivity());
        }
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The uri is always null here: the click carries no data and only signals the
                    // host.
                    mListener.onFragmentInteraction(null);
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes no error, but the submit button then
        // has no effect.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
