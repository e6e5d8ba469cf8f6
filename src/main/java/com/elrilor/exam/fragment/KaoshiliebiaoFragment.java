/*
 * Drives a paged list of exam entries in a RecyclerView inside a SwipeRefreshLayout. Creating the
 * view binds the widgets, builds the adapter over the shared data list, and then calls onRefresh
 * at once to load the start page. Scrolling to the end calls onLoadMoreRequested, which asks for
 * page + 1. Both paths go through fetchData, which runs a KaoshiliebiaoTask for getType(). On
 * success or empty it also decides whether more pages exist. While one kind of load runs the other
 * is switched off, and refreshComplete or loadMoreComplete switches it back on.
 */
package com.elrilor.exam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.constant.ExamConstant;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.KaoshiliebiaoTask;
import com.elrilor.exam.utils.TimeUtilExam;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged exam list with pull-to-refresh and load-more; subclasses supply the list type.
 */
public abstract class KaoshiliebiaoFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is the adapter's backing list, so changes here appear after a notify; subclasses read
     * the tapped item from it by position.
     */
    protected List<KaoshiliebiaoBean> data = new ArrayList<>();
    /**
     * Index of the last page loaded. It is reset on refresh and advanced only when a load-more
     * succeeds.
     */
    int page = ExamConstant.listStartIndex;
    /**
     * Page size sent with every request, and also the threshold canLoadMore uses to detect the
     * last page.
     */
    int pageMax = ExamConstant.listPageSize;
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";

    protected String mParam1;
    protected String mParam2;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    protected BaseQuickAdapter<KaoshiliebiaoBean, BaseViewHolder> adapter;

    public KaoshiliebiaoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaoshiliebiao, container, false);
        // Binding must come first because the bound views are null until then; onDestroyView
        // releases the binding.
        unbinder = ButterKnife.bind(this, view);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.colorPrimary),ContextCompat.getColor(getActivity(),R.color.table_indicator_line_color));

        // The adapter must exist before setItemClick, where subclasses attach their listener to
        // it, and before onRefresh, which calls setEnableLoadMore on it.
        initRecyclerView();
        setItemClick();


        // setRefreshing does not call the refresh listener, so the spinner is shown by hand and
        // onRefresh is called directly to load the first page.
        swipeLayout.setRefreshing(true);
        onRefresh();
        return view;
    }

    private void updateView() {
        //更新数据
        recyclerView.getAdapter().notifyDataSetChanged();

    }




    /**
     * Wraps the caller's listener so that success and empty also update the load-more state after
     * the caller has handled the data, while failure only passes through. A disconnected network
     * is reported to the caller as a failure with an empty message.
     */
    public void fetchData(int page, IDataListener<List<KaoshiliebiaoBean>> dataListener) {
        KaoshiliebiaoTask<List<KaoshiliebiaoBean>> task = new KaoshiliebiaoTask<List<KaoshiliebiaoBean>>(getActivity(), getType(), page, pageMax);
        IDataListener<List<KaoshiliebiaoBean>> listener =
                new IDataListener<List<KaoshiliebiaoBean>>() {
                    @Override
                    public void success(List<KaoshiliebiaoBean> responseData) {
                        dataListener.success(responseData);
                        // This runs after the caller's handler, which has already re-enabled
                        // load-more. Ending load-more here therefore is not undone by that
                        // handler.
                        canLoadMore(responseData);
                    }

                    @Override
                    public void empty() {
                        dataListener.empty();
                        //传入null
                        canLoadMore(null);
                    }

                    @Override
                    public void failure(String errofInfo) {
                        dataListener.failure(errofInfo);
                    }
                };
        task.request(listener, new IStateListener() {
            @Override
            public boolean start() {
                return true;
            }

            @Override
            public boolean end() {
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
                dataListener.failure("");
            }
        });
    }

    /**
     * Hook with no body here; subclasses override it to attach an item click listener to the
     * adapter.
     */
    public void setItemClick() {

    }




    /**
     * Fills one row from the bean. Subclasses call this and then restyle the action text it sets.
     */
    public void yibaokao_text_change(BaseViewHolder helper, KaoshiliebiaoBean s) {
        helper.setText(R.id.id_paper_name, s.getExamPlanName());
        helper.setText(R.id.id_paper_time, new TimeUtilExam().kaoshiliebiaoItemTime(s.getExamBeginTime(), s.getExamEndTime()));
        helper.setText(R.id.id_paper_text, "立即开考");
        helper.setText(R.id.id_subject_name, s.getExamSubjectName());

    }

    /**
     * The value is passed to every KaoshiliebiaoTask and selects which exam list is requested.
     */
    public abstract int getType();

    protected void initRecyclerView() {

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_line_h1_white));
        //添加分割线
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<KaoshiliebiaoBean, BaseViewHolder>(R.layout.kaoshiliebiao_item, data) {
            @Override
            protected void convert(BaseViewHolder helper,KaoshiliebiaoBean item) {

                yibaokao_text_change(helper, item);

            }

        };
        // Registering against the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the last row.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    //实现 swipeLayout刷新方法
    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so the two requests cannot both change page and
        // data at the same time.
        adapter.setEnableLoadMore(false);

        page = ExamConstant.listStartIndex;
        //更新数据
        fetchData(page, new IDataListener<List<KaoshiliebiaoBean>>() {
            @Override
            public void success(List<KaoshiliebiaoBean> responseData) {
                data.clear();
                data.addAll(responseData);
                adapter.setNewData(data);
                refreshComplete();
            }

            @Override
            public void empty() {

                // Old rows are cleared before the empty layout is set. The base
                // getEmptyDataLayoutID returns 0, so subclasses override it to supply a real
                // layout.
                data.clear();
                refreshComplete();
                adapter.setEmptyView(getEmptyDataLayoutID());

            }

            @Override
            public void failure(String errofInfo) {
                // On failure the existing rows are kept and only the spinner and load-more state
                // are restored.
                refreshComplete();

            }
        });
    }

    protected  int getEmptyDataLayoutID(){
        return  0;
    }

    /**
     * A page shorter than pageMax marks the end of the list. If pageMax were 10, a response of 7
     * rows, or an empty or null one, calls loadMoreEnd(true), which stops further load-more with
     * the end view hidden. A full 10-row page leaves load-more on.
     */
    public void canLoadMore(List<KaoshiliebiaoBean> responseData) {
        if (responseData == null || responseData.size() == 0 || responseData.size() < pageMax) {
            adapter.loadMoreEnd(true);
        }
    }

    private void refreshComplete() {
        // Returns early for callbacks that arrive after onDestroyView, when unbinding has set the
        // bound views to null.
        if (swipeLayout == null || adapter == null) return;
        adapter.setEnableLoadMore(true);
        swipeLayout.setRefreshing(false);
        updateView();
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Disabling the swipe layout stops a pull-to-refresh from resetting page and data while
        // the next page is loading.
        swipeLayout.setEnabled(false);

        fetchData(page + 1, new IDataListener<List<KaoshiliebiaoBean>>() {
            @Override
            public void success(List<KaoshiliebiaoBean> responseData) {
                // Rows are appended to the list the adapter already holds, and updateView inside
                // loadMoreComplete redraws them.
                data.addAll(responseData);
                loadMoreComplete();

                // page advances only on success, so after a failure the next load-more asks for
                // the same page again.
                page++;
            }

            @Override
            public void empty() {
                loadMoreComplete();
            }

            @Override
            public void failure(String errofInfo) {
                loadMoreComplete();
            }
        });

    }

    /**
     * Re-enables refresh and load-more and tells the adapter this page has finished, unless the
     * views were already released.
     */
    public void loadMoreComplete() {
        if (swipeLayout == null || adapter == null) return;
        swipeLayout.setEnabled(true);

        adapter.setEnableLoadMore(true);

        adapter.loadMoreComplete();
        updateView();

    }
}
