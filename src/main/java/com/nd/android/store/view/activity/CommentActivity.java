package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;

/**
 * A comment on the goods of an order: a score, a text of at most mMaxCommentLength words, and
 * whether to stay anonymous.
 */
public class CommentActivity extends NewStoreBaseActivity {
    int mMaxCommentLength = 200;
    TextView mTvCountTip;
    private EditText mEtComment;
    private String mGoodsId;
    private String mOrderId;

    public static void start(Activity activity, String goodsId, String orderId, String name, String thumb, String attr, ArrayList price) {
        activity.startActivityForResult(new Intent(activity, CommentActivity.class).putExtra("goods_id", goodsId).putExtra("order_id", orderId)
                .putExtra("name", name).putExtra("thumb", thumb).putExtra("attr", attr).putExtra("price", price), OrderDetailActivity.REQUEST_COMMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_comment_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_comment);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goods_id");
        mOrderId = intent.getStringExtra("order_id");
        ((TextView) findViewById(R.id.tv_goods_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_goods_attr)).setText(intent.getStringExtra("attr"));
        ArrayList<OrderPriceInfo> price = (ArrayList<OrderPriceInfo>) intent.getSerializableExtra("price");
        ((TextView) findViewById(R.id.tv_goods_price)).setText(price == null ? "" : StoreUtils.joinPrices(this, price, "+"));
        StoreUtils.displayImage2(this, intent.getStringExtra("thumb"), CsManager.CS_FILE_SIZE.SIZE_120, (ImageView) findViewById(R.id.iv_goods));
        mTvCountTip = (TextView) findViewById(R.id.tv_count_tip);
        mEtComment = (EditText) findViewById(R.id.et_comment);
        mEtComment.addTextChangedListener(new CommentTextWatcher(this));
        mEtComment.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.store_menu_deliver_address) {
            return super.onOptionsItemSelected(item);
        }
        final String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content) || StoreUtils.countWords(content, mMaxCommentLength) > mMaxCommentLength) {
            ToastUtils.showResTips(R.string.store_comment_tip);
            return true;
        }
        final int score = (int) ((RatingBar) findViewById(R.id.rb_score)).getRating();
        final boolean anonymous = ((CheckBox) findViewById(R.id.cb_anonymous)).isChecked();
        lockLoadDataByBlock();
        StoreUtils.sendCommand(this, new ContextRequestCommand<CmtIrtInterAction>(this) {
            @Override
            public CmtIrtInterAction doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().commentGoods(mOrderId, mGoodsId, content, anonymous, score);
            }
        }, new ActivityCallback<CmtIrtInterAction>(this) {
            @Override
            public void handleSuccess(CmtIrtInterAction data) {
                unLockLoadData();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadData();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
        return true;
    }
}
