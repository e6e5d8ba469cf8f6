/*
 * Shows an exam's information page and controls the button that enters the exam. The exam-list
 * item arrives in the intent, and a KaoshiTask fetches the paper while a dialog is shown. A
 * KaoshixinxiBus event delivers the exam details and starts a countdown that enables the button.
 * When the paper arrives, any details already received are flattened into typed rows for a
 * multi-type RecyclerView adapter. The button passes paper, details and list item on to
 * ExamActivity once the paper has loaded, and retries the fetch otherwise.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.KaoshiliebiaoBean;
import com.elrilor.exam.bean.KaoshixinxiBean;
import com.elrilor.exam.dialog.FetchDataDialog;
import com.elrilor.exam.eventbus.KaoshixinxiBus;
import com.elrilor.exam.library.questions.bean.PaperBean;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.KaoshiTask;
import com.elrilor.exam.utils.RecordUtil;
import com.elrilor.exam.views.ToastExam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShijuanxinxiActivity extends BaseExamActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_jinrukaoshi)
    AppCompatButton idJinrukaoshi;
    /**
     * Shown by the fetch's start() callback and dismissed by its end() callback.
     */
    FetchDataDialog dialog;
    /**
     * Handed to the adapter in initRecyclerview; initView appends rows to it and then calls
     * notifyDataSetChanged.
     */
    private List<KaoshixinxiItemData> data = new ArrayList<>();
    /**
     * Set by initView from the fetched paper; onViewClicked reads it only after loadSuccess is
     * true.
     */
    private PaperBean paperBean;
    private KaoshiliebiaoBean kaoshiliebiaoBean;
    private KaoshixinxiBean kaoshixinxiBean;

    /**
     * Becomes true only in the fetch's success callback; it decides whether the button navigates
     * or fetches again.
     */
    private boolean loadSuccess = false;
    /**
     * Held so onDestroy can cancel it and no later tick touches the button.
     */
    private Subscription countdown;

    /**
     * One list row whose type selects the layout. Type 0 is the summary row and carries the
     * details bean. Type 1 is a row with nothing bound. Types 2 and 3 carry part text and section
     * text.
     */
    class KaoshixinxiItemData implements MultiItemEntity {
        int type;

        private KaoshixinxiBean kaoshixinxiBean;

        public KaoshixinxiBean getKaoshixinxiBean() {
            return kaoshixinxiBean;
        }

        public void setKaoshixinxiBean(KaoshixinxiBean kaoshixinxiBean) {
            this.kaoshixinxiBean = kaoshixinxiBean;
        }

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public KaoshixinxiItemData(int type) {
            this.type = type;
        }

        /**
         * The adapter uses this value to choose the layout registered with addItemType.
         */
        @Override
        public int getItemType() {
            return type;
        }

    }

    class MyAdapter extends BaseMultiItemQuickAdapter<KaoshixinxiItemData, BaseViewHolder> {

        public MyAdapter(List<KaoshixinxiItemData> data) {
            super(data);

            // These codes must match the types created in initView and the cases in convert.
            addItemType(0, R.layout.shijuanxinxi_part_one);
            addItemType(1, R.layout.shijuanxinxi_part_two);
            addItemType(2, R.layout.shijuanxinxi_part_three);
            addItemType(3, R.layout.shijuanxinxi_part_four);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KaoshixinxiItemData kaoshixinxiItemData) {
            // A type outside 0 to 3 matches no case and binds nothing.
            switch (kaoshixinxiItemData.getItemType()) {
                case 0:
                    partOne(baseViewHolder, kaoshixinxiItemData);
                    break;
                case 1:
                    partTwo(baseViewHolder, kaoshixinxiItemData);
                    break;
                case 2:
                    partThree(baseViewHolder, kaoshixinxiItemData);
                    break;
                case 3:
                    partFour(baseViewHolder, kaoshixinxiItemData);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shijuanxinxi);
        ButterKnife.bind(this);

        // The list item must be present under "intent_data"; otherwise the next line fails on a
        // null reference.
        kaoshiliebiaoBean = (KaoshiliebiaoBean) getIntent().getSerializableExtra("intent_data");
        title.setText(kaoshiliebiaoBean.getExamPlanName());

        dialog = new FetchDataDialog(this, "正在获取");
        // The adapter is installed before the fetch, so initView only has to append rows and
        // notify.
        initRecyclerview();
        fetchData();
    }


    /**
     * Runs on the main thread and stores the details, which initView needs in order to build the
     * rows, then starts the entry countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveKaoshixinxi(KaoshixinxiBus bus) {
        KaoshixinxiBean data = bus.getData();
        this.kaoshixinxiBean =data;
        initLoginLogic(kaoshixinxiBean);
    }

    private void initLoginLogic(KaoshixinxiBean kaoshixinxiBean) {
        if (kaoshixinxiBean != null) {
            // Seconds until entry; zero or less enables the button at once.
            final int countTime = kaoshixinxiBean.getFutureTime();
            if (countTime <= 0) {
                idJinrukaoshi.setEnabled(true);
            } else {
                // The first tick comes after one second, and take stops after countTime ticks. The
                // map turns tick index i into countTime minus i. For countTime 3 the button shows
                // 3, 2 and 1 and is then enabled on completion, so 0 is never displayed.
                countdown = Observable.interval(1, 1, TimeUnit.SECONDS)
                        .take(countTime)
                        .map(new Func1<Long, Integer>() {

                            @Override
                            public Integer call(Long aLong) {
                                return countTime - Integer.parseInt(aLong + "");
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                idJinrukaoshi.setEnabled(true);
                                idJinrukaoshi.setText(R.string.kaoshikaoshi);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Remaining seconds are split into minutes and seconds. For
                                // example, 125 gives 2 and 5, followed by the button's label.
                                String timeText = "剩余";
                                timeText += integer / 60 + "分";
                                timeText += integer % 60 + "秒";
                                timeText += getString(R.string.kaoshikaoshi);
                                idJinrukaoshi.setText(timeText);
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the details had no future time, because no countdown was started.
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    private void fetchData() {

        // Requests the paper for the list item's id. success marks the load and builds the rows.
        // failure shows the message in a centered toast. empty changes nothing, so the next click
        // fetches again.
        new KaoshiTask<PaperBean>(this, kaoshiliebiaoBean.getId()).request(new IDataListener<PaperBean>() {
            @Override
            public void success(PaperBean responseData) {
                loadSuccess = true;
                initView(responseData);
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public void disConnected() {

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
            public boolean start() {
                dialog.show();
                return true;
            }

            @Override
            public boolean end() {
                dialog.dismiss();
                return true;
            }
        });

    }

    private void initView(PaperBean responseData) {

        // Rows are built only if the details event arrived before the paper. Otherwise the list
        // stays empty, but the paper is still stored below.
        if (kaoshixinxiBean != null) {
            // Row order is one type-0 summary, one type-1 row, and then, for each non-null part, a
            // type-2 row followed by type-3 rows for its sections.
            KaoshixinxiItemData firstItem = new KaoshixinxiItemData(0);
            firstItem.setKaoshixinxiBean(kaoshixinxiBean);
            data.add(firstItem);

            KaoshixinxiItemData secondItem = new KaoshixinxiItemData(1);
            data.add(secondItem);

            // Every source here is a synchronous from(), so rows are appended in order. The part
            // row is added before its sections are checked. For example, part A with sections a1
            // and a2, followed by part B with no sections, yields the rows A, a1, a2, B.
            Observable.from(kaoshixinxiBean.getPaperStructure())
                    .filter(new Func1<KaoshixinxiBean.PaperStructureBean, Boolean>() {
                        @Override
                        public Boolean call(KaoshixinxiBean.PaperStructureBean paperStructureBean) {
                            return paperStructureBean != null;
                        }
                    })
                    .map(new Func1<KaoshixinxiBean.PaperStructureBean, KaoshixinxiBean.PaperStructureBean>() {
                        @Override
                        public KaoshixinxiBean.PaperStructureBean call(KaoshixinxiBean.PaperStructureBean paperStructureBean) {
                            KaoshixinxiItemData tempItem = new KaoshixinxiItemData(2);
                            tempItem.setText(paperStructureBean.getPartName() + paperStructureBean.getDescription());
                            data.add(tempItem);
                            return paperStructureBean;
                        }
                    })
                    .filter(new Func1<KaoshixinxiBean.PaperStructureBean, Boolean>() {
                        @Override
                        public Boolean call(KaoshixinxiBean.PaperStructureBean paperStructureBean) {
                            return (paperStructureBean.getSections() != null && paperStructureBean.getSections().size() > 0);
                        }
                    })
                    .flatMap(new Func1<KaoshixinxiBean.PaperStructureBean, Observable<KaoshixinxiBean.PaperStructureBean.SectionsBean>>() {
                        @Override
                        public Observable<KaoshixinxiBean.PaperStructureBean.SectionsBean> call(KaoshixinxiBean.PaperStructureBean paperStructureBean) {
                            return Observable.from(paperStructureBean.getSections());
                        }
                    })
                    .map(new Func1<KaoshixinxiBean.PaperStructureBean.SectionsBean, KaoshixinxiBean.PaperStructureBean.SectionsBean>() {
                        @Override
                        public KaoshixinxiBean.PaperStructureBean.SectionsBean call(KaoshixinxiBean.PaperStructureBean.SectionsBean sectionsBean) {
                            KaoshixinxiItemData item = new KaoshixinxiItemData(3);
                            item.setText(sectionsBean.getSectionName() + sectionsBean.getDescription());
                            data.add(item);
                            return sectionsBean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<KaoshixinxiBean.PaperStructureBean.SectionsBean>() {
                        @Override
                        public void onCompleted() {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(KaoshixinxiBean.PaperStructureBean.SectionsBean sectionsBean) {

                        }
                    });

        }
        // Stored whether or not the details were present, so entry still works when the list is
        // empty.
        paperBean = responseData;
    }

    private void initRecyclerview() {
        MyAdapter adapter = new MyAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.id_jinrukaoshi)
    public void onViewClicked() {
        if (loadSuccess) {
            // Records the entry before navigating. finish removes this page so that going back
            // does not return to it.
            RecordUtil.getInstance(this).kaoshikaoshi(kaoshiliebiaoBean.getId(), paperBean.getPaperCode());
            Intent intent = new Intent(this, ExamActivity.class);
            // The paper's total time is passed as the countdown extra alongside the three objects.
            intent.putExtra("exam_time_count_down", paperBean.getTotalTime());
            intent.putExtra("paper", paperBean);
            intent.putExtra("intent_kaoshixinxi", kaoshixinxiBean);
            intent.putExtra("intent_data", kaoshiliebiaoBean);
            startActivity(intent);
            finish();
        } else {
            // Until a fetch succeeds, each click starts another one.
            fetchData();
        }
    }

    /**
     * Reached only for type-0 rows, and initView always sets the details bean on those.
     */
    private void partOne(BaseViewHolder baseViewHolder, KaoshixinxiItemData kaoshixinxiItemData) {
        KaoshixinxiBean kaoshixinxiBean = kaoshixinxiItemData.getKaoshixinxiBean();
        baseViewHolder.setText(R.id.id_kaoshishijian, kaoshixinxiBean.getTotalTime() + "分钟");
        baseViewHolder.setText(R.id.id_shijuanzongfen, kaoshixinxiBean.getTotalScore() + "分");
        baseViewHolder.setText(R.id.id_jigefenshu, kaoshixinxiBean.getPassScore() + "分");
    }

    /**
     * The type-1 layout has no dynamic fields, so nothing is bound.
     */
    private void partTwo(BaseViewHolder baseViewHolder, KaoshixinxiItemData kaoshixinxiItemData) {

    }

    private void partThree(BaseViewHolder baseViewHolder, KaoshixinxiItemData kaoshixinxiItemData) {
        // Type-2 rows show the part name joined with its description.
        baseViewHolder.setText(R.id.id_text, kaoshixinxiItemData.getText());
    }

    private void partFour(BaseViewHolder baseViewHolder, KaoshixinxiItemData kaoshixinxiItemData) {
        // Type-3 rows show the section name joined with its description.
        baseViewHolder.setText(R.id.id_text, kaoshixinxiItemData.getText());
    }
}
