/*
 * Shows the user's message list fetched from the server, with a back icon that closes the screen.
 * initialized() sends one GET request carrying the session token, pageIndex and a page size of 10.
 * On a response with code 200 the entries are appended to messageList, and initRecycleView() then
 * attaches a vertical list whose adapter is given that same list. ivBack must be bound before
 * initListener() runs, since it is dereferenced there.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.MessageListAdapter;
import com.dralatec.bussticket.bean.MessageBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.rcl_message)
    RecyclerView rclMessage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private int pageIndex = 1;
    /**
     * The response callback appends to this list, and the same instance is passed to the adapter
     * as its data.
     */
    private List<MessageBean.DataBean.MessageList> messageList = new ArrayList<>();
    private MessageListAdapter messageAdapter;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initialized() {
        getMessageList();
    }

    /**
     * Builds a new layout manager and adapter on every call. The only caller is the success
     * callback, so the adapter is created after the fetched entries are already in messageList.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rclMessage.setLayoutManager(manager);
        messageAdapter = new MessageListAdapter(R.layout.item_message, messageList);
        // The empty view is added to the RecyclerView's parent, which must be a ViewGroup. A reply
        // with zero entries therefore shows the item_inform_nothing layout.
        messageAdapter.setEmptyView(R.layout.item_inform_nothing, (ViewGroup) rclMessage.getParent());
        rclMessage.setAdapter(messageAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    private void getMessageList() {
        String url = urlBuilder.getDomain() + "/api/getUserMessageByZan";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.getToken());
        // With pageIndex at 1 this requests page 1 of size 10, which is the first ten messages.
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", "10");
        PublicNet.get(url, new RequestParams(paramsMap), new DisposeDataListener<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                // Only code 200 fills the list and sets up the view. Any other code leaves both
                // untouched.
                if (messageBean.getCode() == 200) {
                    messageList.addAll(messageBean.getData().getMsgList());
                    initRecycleView();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The reason object is cast to OkHttpException, and its message is shown as a
                // short toast.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
