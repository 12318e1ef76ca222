/*
 * Keeps a new-message badge in step with the server and opens the message list from one row. Each
 * onResume calls getNewCount, which sends a GET carrying the login token. On a 200 reply it shows
 * the badge with the count, or hides it when the count is zero or less. The layout id and the
 * click wiring come in through the BaseFragment hooks, and onClick handles the taps.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.MessageListActivity;
import com.dralatec.bussticket.bean.LikeCountBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.HashMap;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.newCount)
    RelativeLayout rclNewCount;
    @BindView(R.id.new_count)
    TextView newCountText;
    @BindView(R.id.see_attetion_and_like)
    RelativeLayout seeAttetionAndLike;

    /**
     * Count from the latest successful reply; it is refreshed on every resume and never cleared.
     */
    private int newCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {
        seeAttetionAndLike.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getNewCount();
    }

    /**
     * The token goes in as a query parameter built from a one-entry map. The reply is parsed into
     * LikeCountBean before onSuccess runs.
     */
    private void getNewCount(){
        String url = urlBuilder.getDomain() + "/api/getNewMessage";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        RequestParams requestParams = new RequestParams(params);

        PublicNet.get(url, requestParams, new DisposeDataListener<LikeCountBean>() {

            @Override
            public void onSuccess(LikeCountBean likeCountBean) {
                // A reply with any code other than 200 leaves the badge as it was.
                if (likeCountBean.getCode() == 200){
                    newCount = likeCountBean.getData().getNewCount();
                    if(newCount > 0 ) {
                        rclNewCount.setVisibility(View.VISIBLE);
                        newCountText.setText(newCount+"");
                    } else{
                        // INVISIBLE rather than GONE, so the badge keeps its space in the layout;
                        // a count of 0 or below takes this branch.
                        rclNewCount.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to OkHttpException, and its message is shown as a
                // short toast.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the see_attetion_and_like row has this fragment as its listener, so every other id
        // falls through to default.
        switch (view.getId()) {
            case R.id.see_attetion_and_like:
                startActivity(new Intent(getActivity(),MessageListActivity.class));
                break;
            default:
                break;
        }
    }
}
