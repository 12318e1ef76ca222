/*
 * Runs a taxi-booking screen with two modes, immediate (state 0) and scheduled (state 1). It
 * centres a map on the first location fix, lets the user pick start and end points in an address
 * activity, draws a driving route between them and asks the server for a fare quote. Address picks
 * flow through onActivityResult into myLocation and the end coordinates. Text changes on the
 * destination and time labels request the quote, whose order number must arrive before the publish
 * button can post the order with the quoted fare or a typed one.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ChoseAdressActivity;
import com.dralatec.bussticket.activity.OrderTaxiActivity;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.TakingCarBean;
import com.dralatec.bussticket.utils.BaiduMapUtils;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UiUtils;
import com.dralatec.bussticket.utils.overlayUtils.DrivingRouteOverlay;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Registers itself as the click listener for every button and address label, so onClick handles
 * all taps, and as the TextWatcher that turns label changes into quote requests.
 */
public class FastRideFragment extends BaseFragment implements TextWatcher {
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.choose_start)
    CardView chooseStart;
    @BindView(R.id.btn_now)
    Button btnNow;
    @BindView(R.id.btn_appointment)
    Button btnAppointment;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.et_now_start_address)
    TextView tvNowStartAddress;
    @BindView(R.id.et_now_end_address)
    TextView tvNowEndAddress;
    @BindView(R.id.et_appointment_start_address)
    TextView tvAppointmentStartAddress;
    @BindView(R.id.et_appointment_end_address)
    TextView tvAppointmentEndAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_my_money)
    EditText etMyMoney;
    @BindView(R.id.btn_issue)
    Button btnIssue;
    @BindView(R.id.iv_taxi_icon)
    ImageView ivTaxiIcon;
    @BindView(R.id.tv_taxi_text)
    TextView tvTaxiText;
    /**
     * 当前下单时的百度地图底部View的Top距离
     */
    private int baiduMapPaddingBottom;
    private LocationClient client;
    private BaiduMap baiduMap;
    /**
     * Booking mode, 0 for an immediate ride and 1 for a scheduled one; set only by chooseIsPlan
     * and sent to the server as isPlan.
     */
    private int state = 0;
    /**
     * True until the first GPS or network fix is handled; after that, fixes no longer move the map
     * or overwrite the start.
     */
    private Boolean isFirstLocate = true;
    /**
     * Trip start, from the first fix or from a start pick; the quote request and the route search
     * both dereference it.
     */
    private LatLng myLocation;
    private double startLatitude, startLongitude;
    private String orderNo;
    /**
     * Destination as the raw strings returned by the address activity; null means no destination
     * yet, and restoreDefault sets it back to null.
     */
    private String endLatitude, endLongitude;
    private RoutePlanSearch mSearch;
    private TimePickerView pvTimePicker;
    /**
     * Scheduled departure chosen in the time picker; a scheduled quote formats it, so it must be
     * set before a mode-1 quote.
     */
    private Date planTime;
    /**
     * While false, label changes do not request a quote; the publish response clears it only while
     * it resets the labels.
     */
    Boolean createOrder = true;

    @Override
    protected void initListener() {
        btnNow.setOnClickListener(this);
        btnAppointment.setOnClickListener(this);
        tvChooseTime.setOnClickListener(this);
        tvNowStartAddress.setOnClickListener(this);
        tvNowEndAddress.setOnClickListener(this);
        // The watcher is on the time label and both destination labels, so any text change on them
        // may request a new quote.
        tvChooseTime.addTextChangedListener(this);
        tvAppointmentStartAddress.setOnClickListener(this);
        tvAppointmentEndAddress.setOnClickListener(this);
        tvNowEndAddress.addTextChangedListener(this);
        tvAppointmentEndAddress.addTextChangedListener(this);
        btnIssue.setOnClickListener(this);
        ivTaxiIcon.setOnClickListener(this);
        tvTaxiText.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Recomputes the map's bottom padding on every layout pass so map content stays clear of
        // the start card; e.g. a 250 px card plus 10 dp at density 3 (30 px) gives 280 px.
        chooseStart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                baiduMapPaddingBottom = chooseStart.getHeight() + UiUtils.dp2px(MyApplication.getAppContext(), 10);
                baiduMap.setViewPadding(0, 0, 0, baiduMapPaddingBottom);
            }
        });
        // 地图ui交互控制
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        //获取当前位置
        client = new LocationClient(MyApplication.getAppContext());
        // Location fixes arrive in MyLocationListener; onDestroy stops this client.
        BaiduMapUtils.initLocation(client, new MyLocationListener());
        client.start();
        startAnim(ivTaxiIcon);

        // Route results come back asynchronously to the listener registered at the end of this
        // method; the search itself is started in onActivityResult.
        mSearch = RoutePlanSearch.newInstance();
        // 驾车路线规划监听
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult != null) {
                    L.e("aaaaaaaaaaaaa");
                    // Ambiguous addresses and unfinished permission checks are only logged, and
                    // any other non-success falls to the last branch; none of these draws a route.
                    if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        L.e("起终点或途径点地址有歧义");
                    } else if (drivingRouteResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                        L.e("权限鉴定为完成，再次尝试");
                    } else if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
                            List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                            // Keeps the route with the lowest toll, the earlier one on ties; e.g.
                            // tolls 5, 0, 3 select the second route, since 0 < 5 and 3 is not
                            // below 0.
                            if (routeLines.size() > 0) {
                                DrivingRouteLine drivingRouteLine = routeLines.get(0);
                                for (int i = 0; i < routeLines.size(); i++) {
                                    DrivingRouteLine routeLine = routeLines.get(i);
                                    if (routeLine.getToll() < drivingRouteLine.getToll()) {
                                        drivingRouteLine = routeLine;
                                    }
                                }
                                // The map was cleared right before the search, so this route
                                // replaces the earlier start marker.
                                overlay.setData(drivingRouteLine);
                                overlay.addToMap();
                            }
                        }
                    } else {
                        L.e("抱歉，未找到结果");
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * 控件动画
     */
    private void startAnim(ImageView imageView) {
        // The cast requires the view's background to be an AnimationDrawable; a null background
        // just skips starting.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null) animationDrawable.start();
    }

    private String getTime(Date date) {
        // Zero-padded month, day, 24-hour hour and minute with no year; it is only the label on
        // the time view, while planTime keeps the full date.
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 is handled, and data is read without a null check, so the address
        // activity must return an Intent with this code; a pick without coordinates is dropped.
        if (resultCode == 1) {
            String address = data.getStringExtra("currentAddress");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            if (latitude == null || longitude == null) return;
            // A destination needs a start (a location fix or a picked start) to be quoted and
            // routed from, so without one the pick is dropped.
            if (myLocation == null && (requestCode == 2 || requestCode == 4)) return;

            // Start picks (1, 3) replace myLocation and re-mark the map; destination picks (2, 4)
            // only store the end coordinates. Both modes share these fields.
            switch (requestCode) {
                case 1:// 即时打车开始地址
                    myLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // Clearing first removes the old marker and any drawn route before the new
                    // start is marked.
                    baiduMap.clear();
                    BaiduMapUtils.navigateTo(baiduMap, myLocation);
                    BaiduMapUtils.markPoint(baiduMap, myLocation);

                    tvNowStartAddress.setText(address);

                    break;
                case 2:// 即时打车结束地址
                    endLatitude = latitude;
                    endLongitude = longitude;
                    tvNowEndAddress.setText(address);
                    break;
                case 3:// 预约打车开始地址
                    myLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    baiduMap.clear();
                    BaiduMapUtils.navigateTo(baiduMap, myLocation);
                    BaiduMapUtils.markPoint(baiduMap, myLocation);
                    tvAppointmentStartAddress.setText(address);
                    break;
                case 4:
                    // 预约打车结束地址
                    endLatitude = latitude;
                    endLongitude = longitude;
                    tvAppointmentEndAddress.setText(address);
                    break;
            }
            // myLocation is set here: a start pick sets it and a destination pick needs it.
            L.e("地点:" + tvNowStartAddress.getText() + "开始纬度:" + myLocation.latitude + "开始经度" + myLocation.longitude);
            L.e("地点:" + tvNowEndAddress.getText() + "结束纬度:" + endLatitude + "结束经度" + endLongitude);
            // Once a destination exists, either kind of pick re-fits the camera and re-runs the
            // route search from the current start.
            if (endLatitude != null && endLongitude != null) {
                LatLng endLatLng = new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude));

                // Fits both points into a box 80% of the map width wide and the map height minus
                // twice the bottom padding tall; e.g. a 1000x1600 px map with 280 px padding gives
                // 800x1040.
                BaiduMapUtils.navigateTo(baiduMap,
                        (int) (mapView.getWidth() * 0.8),
                        mapView.getHeight() - baiduMapPaddingBottom * 2,
                        myLocation, endLatLng);
                // Cleared after the camera move, so the start marker goes; the route overlay is
                // added later by the search callback.
                baiduMap.clear();
                PlanNode stNode = PlanNode.withLocation(myLocation);
                PlanNode enNode = PlanNode.withLocation(endLatLng);
                mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_now:
                chooseIsPlan(0);
                break;
            case R.id.btn_appointment:
                chooseIsPlan(1);
                break;
            case R.id.btn_issue:
                FormBody.Builder body = new FormBody.Builder();
                // An amount typed by the user wins; an empty field falls back to the quoted amount
                // shown in tvMoney.
                String money = TextUtils.isEmpty(etMyMoney.getText()) ? tvMoney.getText().toString() : etMyMoney.getText().toString();
                // orderNo comes from the quote of the current addresses. It is null until that
                // quote has returned, and nothing is published then.
                if (orderNo == null) {
                    ToastUtils.showl("发布失败");
                    break;
                }
                FormBody form = body.add("token", MyApplication.getToken()).add("orderNo", orderNo).add("money", money).build();
                // Shows a progress prompt that dismiss in onFinish closes.
                show("提示", "发布中...");
                HttpUtils.sendPost(getActivity(), urlBuilder.getDomain() + "/api/postCarOrder", form, new HttpUtils.MyCallBack<BaseBean>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showl("发布失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean.getCode() == 200) {
                            ToastUtils.showl("发布成功");
                            // Resetting the labels fires onTextChanged; with createOrder false for
                            // that span, the placeholders do not request a new quote.
                            createOrder = false;
                            switch (state) {
                                case 0:
                                    tvNowEndAddress.setText("你要去哪儿");
                                    break;
                                case 1:
                                    tvChooseTime.setText("时间选择");
                                    tvAppointmentEndAddress.setText("你要去哪儿");
                                    break;
                            }
                            createOrder = true;
                            // Brings back the start card, hides the publish button and forgets the
                            // destination, so the next destination pick starts a new order.
                            restoreDefault();
                        } else {
                            ToastUtils.showl(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismiss();
                    }

                }, BaseBean.class);

                break;
            case R.id.et_now_start_address:
                // The request code tells onActivityResult which field the pick fills: 1 and 2 are
                // the immediate start and end, 3 and 4 the scheduled start and end.
                startActivityForResult(new Intent(getContext(), ChoseAdressActivity.class), 1);

                break;
            case R.id.et_now_end_address:
                startActivityForResult(new Intent(getContext(), ChoseAdressActivity.class), 2);
                break;
            case R.id.et_appointment_start_address:
                startActivityForResult(new Intent(getContext(), ChoseAdressActivity.class), 3);

                break;
            case R.id.et_appointment_end_address:
                startActivityForResult(new Intent(getContext(), ChoseAdressActivity.class), 4);
                break;
            case R.id.tv_choose_time:
                // A new picker is built on each tap, so its lower bound is the time of the tap.
                initTimePicker();
                pvTimePicker.show();
                break;
            case R.id.iv_taxi_icon:
            case R.id.tv_taxi_text:
                startActivity(new Intent(MyApplication.getAppContext(), OrderTaxiActivity.class));
                break;
        }
    }

    /**
     * Forwards resume to the map view, then to the fragment's own onResume.
     */
    public void Resume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * Forwards pause to the map view, then to the fragment's own onPause.
     */
    public void Pause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the map is destroyed; nulling mapView makes
        // MyLocationListener ignore any fix that still arrives.
        client.stop();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In scheduled mode a quote needs both a chosen time and a destination, detected by their
        // labels differing from the placeholders; in immediate mode any change requests one.
        if (createOrder) {
            if (state == 1) {
                if (tvChooseTime.getText().toString().equals("时间选择"))
                    return;
                if (tvAppointmentEndAddress.getText().toString().equals("你要去哪儿")) {
                    return;
                }
            }
            // Swaps the start card for the publish button before the quote returns; restoreDefault
            // swaps them back.
            chooseStart.setVisibility(View.GONE);
            btnIssue.setVisibility(View.VISIBLE);
            createPlayCarOrder(state);
        }

    }

    private void createPlayCarOrder(int state) {
        // The previous quote no longer applies; a failed quote leaves none to publish.
        orderNo = null;
        tvMoney.setText("");
        StringBuilder url = new StringBuilder();
        // Values are appended to the query string as they are; oDet and dDet carry longitudes,
        // oLon and dLon latitudes. isPlan reads the field state, while the branch below reads the
        // parameter, which the only caller passes as the same value.
        url.append("?token=" + MyApplication.getToken())
                .append("&isPlan=" + this.state)
                .append("&oDet=" + myLocation.longitude)
                .append("&oLon=" + myLocation.latitude)
                .append("&dDet=" + endLongitude)
                .append("&dLon=" + endLatitude);
        if (state == 0) {
            url.append("&origin=" + tvNowStartAddress.getText().toString())
                    .append("&destination=" + tvNowEndAddress.getText().toString());
        } else {
            // Scheduled quotes send planTime with full date and seconds, so planTime must be
            // non-null here.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            url.append("&planTime=" + format.format(planTime))
                    .append("&origin=" + tvAppointmentStartAddress.getText().toString())
                    .append("&destination=" + tvAppointmentEndAddress.getText().toString());
        }
        HttpUtils.sendGet(getActivity(), urlBuilder.getDomain() + "/api/postPlayCarOrder" + url.toString(), new HttpUtils.MyCallBack<TakingCarBean>() {
            // A network failure leaves orderNo null and tvMoney empty, so publishing is refused
            // until a later quote succeeds.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(TakingCarBean takingCarBean) {
                // The quote and orderNo are set only on code 200. A failure leaves them empty.
                if (takingCarBean.getCode() == 200) {
                    String money = takingCarBean.getData().getMoney();
                    L.e("让我康康打车费多少钱:::" + money);
                    tvMoney.setText(money);
                    orderNo = takingCarBean.getData().getTakingCarModel().getOrderNo();
                }

            }

            @Override
            public void onFinish() {

            }
        }, TakingCarBean.class);
    }

    /**
     * 获取当前点击按钮状态
     */
    private void chooseIsPlan(Integer plan) {
        // Switches the mode and which field set is shown; INVISIBLE keeps the hidden set's layout
        // space. Entered addresses and end coordinates are left as they are.
        if (plan == 0) {
            state = plan;
            btnNow.setBackgroundResource(R.drawable.btn_border_c9caca);
            btnNow.setTextColor(getResources().getColor(R.color.black));

            btnAppointment.setBackground(null);
            btnAppointment.setTextColor(getResources().getColor(R.color.wh_common_89));

            tvNowStartAddress.setVisibility(View.VISIBLE);
            tvNowEndAddress.setVisibility(View.VISIBLE);

            tvChooseTime.setVisibility(View.INVISIBLE);
            tvAppointmentStartAddress.setVisibility(View.INVISIBLE);
            tvAppointmentEndAddress.setVisibility(View.INVISIBLE);
        } else {
            state = plan;
            btnAppointment.setBackgroundResource(R.drawable.btn_border_c9caca);
            btnAppointment.setTextColor(getResources().getColor(R.color.black));

            btnNow.setBackground(null);
            btnNow.setTextColor(getResources().getColor(R.color.wh_common_89));

            tvNowStartAddress.setVisibility(View.INVISIBLE);
            tvNowEndAddress.setVisibility(View.INVISIBLE);

            tvChooseTime.setVisibility(View.VISIBLE);
            tvAppointmentStartAddress.setVisibility(View.VISIBLE);
            tvAppointmentEndAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // cal holds the moment the picker is built and is passed as its lower bound, with no upper
        // bound.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // A selected date becomes planTime and the short label; setting the label fires the
        // watcher, which may request a quote.
        pvTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                planTime = date;
                tvChooseTime.setText(getTime(date));
            }
        }).setType(new boolean[]{false, true, true, true, true, false})// 显示月、日、时、分
                //设置大小时间范围
                .setRangDate(cal, null)
                .build();
    }

    /**
     * 清空所有的Overlay
     */
    public void clearOverlay() {
        baiduMap.clear();
    }

    /**
     * 添加当前所在位置气泡
     */
    public void showMyLocation() {
        // myLocation is null until the first fix or a start pick.
        BaiduMapUtils.markPoint(baiduMap, myLocation);
    }

    /**
     * Null end coordinates mean no destination, which also stops onActivityResult from routing
     * until a new one is picked.
     */
    public void restoreDefault() {
        chooseStart.setVisibility(View.VISIBLE);
        btnIssue.setVisibility(View.GONE);
        endLatitude = null;
        endLongitude = null;
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Called for each location update; nothing happens after the fragment is destroyed, since
         * mapView is then null.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null && mapView != null) {
                // Any other location type is ignored and leaves isFirstLocate true, so a later
                // usable fix is still taken.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    if (isFirstLocate) {
                        // The point returned by navigateTo becomes the trip start and is marked
                        // below.
                        myLocation = BaiduMapUtils.navigateTo(baiduMap, location);
                        isFirstLocate = false;
                        // Start labels are filled only in immediate mode, with the same
                        // description in both modes' start fields.
                        if (state == 0) {
                            tvNowStartAddress.setText(location.getLocationDescribe());
                            tvAppointmentStartAddress.setText(location.getLocationDescribe());
                        }

                        // 标记地图
                        BaiduMapUtils.markPoint(baiduMap, myLocation);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_ride;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
