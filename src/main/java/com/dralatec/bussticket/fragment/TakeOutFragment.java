/*
 * Shows a map of open orders around the device's position and lets a certified user inspect and
 * accept them. On start, on becoming visible, on the refresh button and on a 60-second timer, the
 * fragment reads the position from MyApplication and asks /api/getDispatching for passenger and
 * goods orders plus a search distance. initmap then redraws the map with an own-position marker, a
 * circle of that distance, and one marker per order whose details travel in a Bundle. A marker
 * click copies that Bundle into shared fields and opens a bottom sheet that can dial, open a
 * navigation chooser through MapUtil, or post /api/postDispatching to accept. The states fetched
 * by /api/getRealState gate the actions: carState for passenger orders, rideState for goods
 * orders, and either one for the general buttons.
 */
package com.dralatec.bussticket.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.DispatchStatusActivity;
import com.dralatec.bussticket.activity.IdentityAuthenticationActivity;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.CodeBean;
import com.dralatec.bussticket.bean.TakeOrdersBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MapUtil;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.DialogFragmentByTaskCenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The overrides initListener, initialized, getLayoutId and onClick hook into BaseFragment, which
 * also supplies the urlBuilder that every request uses to build its URL.
 */
public class TakeOutFragment extends BaseFragment {
    /**
     * Set by the marker listener from the Bundle. 1 means a passenger order and 2 a goods order.
     * Any other value, including the 0 on the own-position marker, is treated as the user's own
     * position.
     */
    private int type = 0;  //mark point type
    /**
     * name, origin, destination, phone, money and orderNo hold the last clicked marker's order.
     * Both order kinds fill them, and showBottomDialog and initPopView read them instead of taking
     * them as arguments.
     */
    private String name = null;
    private String origin = null;
    private String destination = null;
    private String phone = null;
    /**
     * username, userphone and distance are filled only for goods orders (type 2) and shown only in
     * the goods sheet.
     */
    private String username = null;
    private String userphone = null;
    private String money = null;
    private String distance = null;
    private String orderNo;
    /**
     * These hold the Bundle's ddet (the order's Odet) and dlon (the order's Olon) in that order,
     * whatever the field names say.
     */
    private String dLatitude = null;
    private String dLongitude = null;
    /**
     * Current position as strings, re-read from MyApplication before each order request. initmap
     * parses them with Double.valueOf.
     */
    private String myLatitude;
    private String myLongitude;
    /**
     * Assigned afresh by each initPopView call from the popup view it inflates.
     */
    private TextView tvgaode;
    private TextView tvbaidu;
    private TextView tvCancel;
    private TextView tvtengxun;
    /**
     * Certification states written by getRealState, where 1 counts as passed. state is the
     * identity check and only controls the cover. carState gates passenger orders and rideState
     * gates goods orders. All three stay 0 until the first response arrives, so early taps get the
     * certification prompt.
     */
    private int state;
    private int carState;
    private int rideState;
    /**
     * Replaced by a new window on every initPopView call. The cancel button and the accept flow
     * always act on the latest one.
     */
    private PopupWindow popupWindow;
    /**
     * Circle radius in metres, derived in getDispatching. It is 0 until the first successful
     * response.
     */
    private int radius;

    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.task_center)
    RelativeLayout taskCenter;

    /**
     * Null until initmap runs after the first successful getDispatching. The refresh button and
     * the timer test it before clearing overlays.
     */
    BaiduMap mBaidumap;
    @BindView(R.id.img_danzi)
    ImageView imgDanzi;
    @BindView(R.id.danzi)
    RelativeLayout danzi;

    /**
     * A single dialog fragment instance, shown again through the child fragment manager after each
     * successful task-center request.
     */
    private DialogFragmentByTaskCenter dialog = new DialogFragmentByTaskCenter();
    //接送乘客的地址
    private List<LatLng> pointsByCar = new ArrayList<>();
    //商家配送的地址
    private List<LatLng> pointsByGoods = new ArrayList<>();
    /**
     * Kept in a field so a refresh can unregister the listener that the last initmap call
     * installed, before initmap builds and installs a new one.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;
    /**
     * Half-transparent overlay that getRealState shows, with a certification prompt, when the
     * account is not fully certified.
     */
    @BindView(R.id.weirenzheng)
    RelativeLayout uncertifiedCover;
    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    @BindView(R.id.layout)
    RelativeLayout rootLayout;

    /**
     * Each order response replaces these lists rather than refilling them. Index i of takingCars
     * lines up with index i of pointsByCar, and takingGoods with pointsByGoods, because initmap
     * builds the points in list order.
     */
    private List<TakeOrdersBean.DataBean.TakingCars> takingCars = new ArrayList<>();
    private List<TakeOrdersBean.DataBean.TakingGoods> takingGoods = new ArrayList<>();

    @Override
    protected void initListener() {
        //点击时获取订单
        taskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same request as getDispatching, but here the result opens the
                // task-center dialog instead of redrawing the map. Position goes out as oDet =
                // longitude and oLon = latitude, the same pairing initmap uses when it reads an
                // order's Odet and Olon.
                String url = urlBuilder.getDomain() + "/api/getDispatching";
                HashMap<String, String> map = new HashMap<>();
                map.put("token", MyApplication.getToken());
                map.put("oDet", myLongitude);
                map.put("oLon", myLatitude);

                PublicNet.get(url, new RequestParams(map), new DisposeDataListener<TakeOrdersBean>() {
                    @Override
                    public void onSuccess(TakeOrdersBean takeOrdersBean) {
                        // Only code 200 proceeds; any other code toasts the server message.
                        // Certification is checked after the response, so an uncertified user
                        // still triggers the request and only then sees the prompt.
                        if (takeOrdersBean.getCode() == 200) {
                            if (rideState != 1 && carState != 1) {
                                new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机或者配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtils.showLongToast("已取消");
                                    }
                                }).create().show();
                            } else {
                                // Clears the old list objects, then points both fields at the
                                // lists from this response.
                                takingGoods.clear();
                                takingCars.clear();
                                takingCars = takeOrdersBean.getData().getTakingCarList();
                                takingGoods = takeOrdersBean.getData().getTakingGoodsList();
                                dialog.show(getChildFragmentManager(), null);
                            }
                        } else {
                            ToastUtils.showShortToast(takeOrdersBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObject) {
                        // Failures arrive as OkHttpException. A message equal to the fixed
                        // real-name text gets the same certification prompt as above; any other
                        // message is toasted and logged.
                        OkHttpException exception = (OkHttpException) reasonObject;
                        if (exception.getEmsg().toString().equals("需要先完成实名认证!")) {
                            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机或者配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.showLongToast("已取消");
                                }
                            }).create().show();
                        } else {
                            ToastUtils.showShortToast(exception.getEmsg().toString());
                            L.e("根据半径获取订单网络请求失败=====", exception.getEmsg().toString());
                        }
                    }
                });

            }

        });
        // Opens DispatchStatusActivity only when carState or rideState is 1. Otherwise it offers
        // to open IdentityAuthenticationActivity or toasts a cancel notice.
        danzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rideState != 1 && carState != 1) {
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机或者配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showLongToast("已取消");
                        }
                    }).create().show();
                } else {
                    startActivity(new Intent(getContext(), DispatchStatusActivity.class));
                }
            }
        });

        //刷新地图
        refreshMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断派送状态
                if (rideState != 1 && carState != 1) {
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机或者配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showLongToast("已取消");
                        }
                    }).create().show();
                } else {
                    // mBaidumap is null until the first orders have been drawn; the request below
                    // draws them then.
                    if (mBaidumap != null) {
                        mBaidumap.clear();
                        // The old click listener is removed because initmap creates and registers
                        // a new one on every redraw.
                        mBaidumap.removeMarkerClickListener(onMarkerClickListener);
                    }
                    // Reads a fresh position so both the request and the new circle centre follow
                    // the device.
                    myLatitude = String.valueOf(MyApplication.getLatitude());
                    myLongitude = String.valueOf(MyApplication.getLongitude());
                    getDispatching();
                    // Restarts the frame animation on the orders icon as a visible sign that a
                    // refresh started.
                    startAnim(imgDanzi);
                }

            }
        });
    }

    /**
     * 根据当前位置获取订单及地图半径
     */
    private void getDispatching() {
        // On success, stores both order lists, converts the distance into radius and redraws
        // through initmap. On failure it only toasts and logs and does not redraw, so a map
        // already cleared by a refresh stays empty until the next success.
        String url = urlBuilder.getDomain() + "/api/getDispatching";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getToken());
        map.put("oDet", myLongitude);
        map.put("oLon", myLatitude);

        PublicNet.get(url, new RequestParams(map), new DisposeDataListener<TakeOrdersBean>() {
            @Override
            public void onSuccess(TakeOrdersBean takeOrdersBean) {
                // Clears the old lists, then replaces the fields with the lists from this
                // response, as the task-center handler does.
                takingGoods.clear();
                takingCars.clear();
                takingCars = takeOrdersBean.getData().getTakingCarList();
                takingGoods = takeOrdersBean.getData().getTakingGoodsList();
                //距离乘以一千转换成米 作为地图半径参数
                BigDecimal bigDecimalDistance = new BigDecimal(takeOrdersBean.getData().getDistance());
                BigDecimal bigDecimalMultiply = new BigDecimal(1000);
                // Example: a distance of 2.5 becomes 2500 metres. A distance of 0.0015 gives 1.5,
                // which the int cast truncates to 1.
                radius = (int) bigDecimalDistance.multiply(bigDecimalMultiply).doubleValue();
                // Must run after radius and both lists are set, because initmap reads all three.
                initmap();
            }

            @Override
            public void onFailure(Object reasonObject) {
                OkHttpException exception = (OkHttpException) reasonObject;
                ToastUtils.showShortToast(exception.getEmsg().toString());
                L.e("根据半径获取订单网络请求失败=====", exception.getEmsg().toString());
            }
        });
    }

    /**
     * 判断是否进行实名认证和车辆配送员认证
     */
    private void getRealState() {
        // Fetches the account's certification states and decides whether the cover blocks the
        // screen.
        String url = urlBuilder.getDomain() + "/api/getRealState";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getToken());

        PublicNet.get(url, new RequestParams(map), new DisposeDataListener<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                state = codeBean.getData().getIdState();
                carState = codeBean.getData().getCarSenderStart();
                rideState = codeBean.getData().getRideSenderState();
                // The cover hides only when idState is 1 and at least one sender state is 1.
                // Example: idState 1, car 0, ride 1 hides it. idState 0, car 1 shows it, even
                // though carState 1 already passes the button gates, which do not look at state.
                if (codeBean.getData().getIdState() == 1 && (codeBean.getData().getCarSenderStart() == 1 || codeBean.getData().getRideSenderState() == 1)) {
                    uncertifiedCover.setVisibility(View.GONE);
                } else {
                    uncertifiedCover.setVisibility(View.VISIBLE);
                    // The cover gets its own click listener, so taps on it bring up the
                    // certification prompt.
                    uncertifiedCover.setAlpha(0.5f);
                    uncertifiedCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机或者配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.showLongToast("已取消");
                                }
                            }).create().show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object reasonObject) {
                // On failure the states keep their previous values, which are 0 on first load.
                OkHttpException exception = (OkHttpException) reasonObject;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Redraws the whole map from the current lists, radius and position. It clears overlays and
     * both point lists, adds the own marker tagged type 0, the radius circle and one marker per
     * order with its details in a Bundle. It then centres the view and registers a fresh click
     * listener.
     */
    private void initmap() {
        //地图加载完成
        bmapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                bmapView.setZoomControlsPosition(new Point(20, 20));
            }
        });
        //获取百度地图
        mBaidumap = bmapView.getMap();

        pointsByCar.clear();
        pointsByGoods.clear();
        mBaidumap.clear();

        // Precondition: both position strings must parse as numbers, because Double.valueOf throws
        // NumberFormatException otherwise.
        LatLng myPoint = new LatLng(Double.valueOf(myLatitude), Double.valueOf(myLongitude));

        for (int i = 0; i < takingCars.size(); i++) {
            // Olon is read as latitude and Odet as longitude. A missing coordinate becomes "0" so
            // Double.valueOf is never given null; such an order is still drawn, at 0 on that axis.
            String lat = takingCars.get(i).getOlon();
            String lon = takingCars.get(i).getOdet();
            if (lat == null) {
                lat = "0";
            }
            if (lon == null) {
                lon = "0";
            }
            LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            pointsByCar.add(point);
        }

        // Same conversion for goods orders, which keeps pointsByGoods index-aligned with
        // takingGoods.
        for (int i = 0; i < takingGoods.size(); i++) {
            String lat = takingGoods.get(i).getOlon();
            String lon = takingGoods.get(i).getOdet();
            if (lat == null) {
                lat = "0";
            }
            if (lon == null) {
                lon = "0";
            }
            LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            pointsByGoods.add(point);
        }
        //定义中心点
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(myPoint).zoom(13).build());
        //定义标识添加到地图
        MarkerOptions ooA = new MarkerOptions().position(myPoint).icon(BitmapDescriptorFactory.fromResource(R.mipmap.mypointimg60));
        //添加覆盖物到地图
        Marker marker = (Marker) mBaidumap.addOverlay(ooA);
        // The own-position marker carries type 0, which the listener answers with a toast instead
        // of a dialog.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        marker.setExtraInfo(bundle);

        // Centred on the device position. radius is in metres, as derived in getDispatching.
        CircleOptions mCircle = new CircleOptions()
                .fillColor(0x384D73B3)
                .center(myPoint)
                .stroke(new Stroke(3, 0x784D73B3))
                .radius(radius);
        mBaidumap.addOverlay(mCircle);

        //添加接送乘客的标记
        for (int i = 0; i < pointsByCar.size(); i++) {
            MarkerOptions options = new MarkerOptions().position(pointsByCar.get(i)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.taskcarnew));
            Marker orderMarker = (Marker) mBaidumap.addOverlay(options);
            Bundle orderInfo = new Bundle();

            // The type comes from the server, not from the list the order sits in, and the
            // listener routes on it. ddet and dlon store Odet and Olon and later become the
            // navigation target.
            orderInfo.putInt("type", takingCars.get(i).getType());
            orderInfo.putString("taskUserName", takingCars.get(i).getTaskUserName());
            orderInfo.putString("origin", takingCars.get(i).getOrigin());
            orderInfo.putString("destination", takingCars.get(i).getDestination());
            orderInfo.putString("taskPhone", takingCars.get(i).getTaskPhone());
            orderInfo.putString("money", takingCars.get(i).getMoney());
            orderInfo.putString("orderNo", takingCars.get(i).getOrderNo());
            orderInfo.putString("ddet", takingCars.get(i).getOdet());
            orderInfo.putString("dlon", takingCars.get(i).getOlon());

            orderMarker.setExtraInfo(orderInfo);
        }

        //添加商家配送的标记
        for (int i = 0; i < pointsByGoods.size(); i++) {
            MarkerOptions options = new MarkerOptions().position(pointsByGoods.get(i)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.shoptasknew));
            Marker orderMarker = (Marker) mBaidumap.addOverlay(options);
            Bundle orderInfo = new Bundle();
            // The goods Bundle adds merchant and customer names, both phone numbers and distance2.
            // These are what the type 2 branch of the listener reads.
            orderInfo.putInt("type", takingGoods.get(i).getType());
            orderInfo.putString("saleUserName", takingGoods.get(i).getSaleUserName());
            orderInfo.putString("userName", takingGoods.get(i).getUserName());
            // Stored as a string because the listener reads every key except type with getString.
            orderInfo.putString("distance2", String.valueOf(takingGoods.get(i).getDistance2()));
            orderInfo.putString("destination", takingGoods.get(i).getDestination());
            orderInfo.putString("salePhone", takingGoods.get(i).getSalePhone());
            orderInfo.putString("userPhone", takingGoods.get(i).getUserPhone());
            orderInfo.putString("money", takingGoods.get(i).getMoney());
            orderInfo.putString("origin", takingGoods.get(i).getOrigin());
            orderInfo.putString("orderNo", takingGoods.get(i).getOrderNo());
            orderInfo.putString("ddet", takingGoods.get(i).getOdet());
            orderInfo.putString("dlon", takingGoods.get(i).getOlon());

            orderMarker.setExtraInfo(orderInfo);
        }
        //设置中心点
        mBaidumap.setMapStatus(msu);

        //点击标记
        onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                // Every marker added here carries a Bundle. getInt yields 0 when the key is
                // absent, and that case lands in the own-position branch.
                type = bundle.getInt("type");
                if (type == 1) {
                    name = bundle.getString("taskUserName");
                    origin = bundle.getString("origin");
                    destination = bundle.getString("destination");
                    phone = bundle.getString("taskPhone");
                    money = bundle.getString("money");
                    orderNo = bundle.getString("orderNo");
                    dLatitude = bundle.getString("ddet");
                    dLongitude = bundle.getString("dlon");
                    // Copies into the shared fields first, because showBottomDialog reads name,
                    // phone, origin, destination and money from them. Its arguments carry only the
                    // coordinates, the order number and the type.
                    showBottomDialog(dLatitude, dLongitude, orderNo, 1);
                } else if (type == 2) {
                    name = bundle.getString("saleUserName");
                    username = bundle.getString("userName");
                    distance = bundle.getString("distance2");
                    origin = bundle.getString("origin");
                    destination = bundle.getString("destination");
                    phone = bundle.getString("salePhone");
                    userphone = bundle.getString("userPhone");
                    money = bundle.getString("money");
                    orderNo = bundle.getString("orderNo");
                    dLatitude = bundle.getString("ddet");
                    dLongitude = bundle.getString("dlon");
                    // Same hand-off for goods orders, with the merchant as name and the customer
                    // details in username and userphone.
                    showBottomDialog(dLatitude, dLongitude, orderNo, 2);
                } else {
                    ToastUtils.showShortToast("这是你当前的位置哦！");
                }

                return false;
            }
        };
        //添加监听事件
        mBaidumap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * Builds a bottom sheet for the clicked order. Type 1 uses dialog_take_out with a call button;
     * any other type uses dialog_fast_ride with the merchant distance. Both layouts must contain
     * daohang and jiedan, because their listeners are attached without null checks.
     */
    private void showBottomDialog(String dLatitude, String dLongitude, String orderNo, int type) {
        //1.得到主界面的布局器
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        getLayoutInflater().inflate(R.layout.fragment_take_out, null);
        if (type == 1) {
            // The content view must be set before findViewById can find the sheet's views.
            dialog.setContentView(R.layout.dialog_take_out);
            TextView tvName = dialog.findViewById(R.id.name);
            TextView tvOrigin = dialog.findViewById(R.id.get_on);
            TextView tvTarget = dialog.findViewById(R.id.get_off);
            TextView tvMoney = dialog.findViewById(R.id.tv_money);
            tvName.setText(name + "，" + phone);
            tvOrigin.setText(origin);
            tvTarget.setText(destination);
            // The amount is shown with the yuan character appended, so a money of 12.5 appears as
            // 12.5元.
            tvMoney.setText(money + "元");
            //拨打电话
            dialog.findViewById(R.id.rl_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent();
                    //指定动作
                    intent.setAction(Intent.ACTION_DIAL);
                    //指定拨打的电话号码
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            });

        } else {
            dialog.setContentView(R.layout.dialog_fast_ride);
            TextView tvName = dialog.findViewById(R.id.name);
            TextView tvOrigin = dialog.findViewById(R.id.get_on);
            TextView tvDistance = dialog.findViewById(R.id.get_distance);
            TextView tvTarget = dialog.findViewById(R.id.get_off);
            TextView tvMoney = dialog.findViewById(R.id.tv_money);
            tvName.setText(name);
            tvOrigin.setText(origin);
            // distance is the goods order's distance2 text, shown in kilometres as the label says.
            tvDistance.setText("距离该商家" + distance + "公里");
            tvTarget.setText(destination + "，" + username + "，" + userphone);
            tvMoney.setText(money + "元");
        }

        // The window settings are applied before show, so the sheet opens at the bottom, at full
        // width and with its animation.
        Window window = dialog.getWindow();
        //设置window属性
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //点击导航
        dialog.findViewById(R.id.daohang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initPopView(dLatitude, dLongitude);
                //底部显示
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
        //立即接单
        dialog.findViewById(R.id.jiedan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接单[car]
                if (type == 1) {
                    if (carState == 1) {
                        // Sent with PublicNet.get like the other calls, with type as its decimal
                        // string.
                        String url = urlBuilder.getDomain() + "/api/postDispatching";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", MyApplication.getToken());
                        map.put("orderNo", orderNo);
                        map.put("type", String.valueOf(type));
                        PublicNet.get(url, new RequestParams(map), new DisposeDataListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // On code 200 the accepted order is removed from the matching
                                // local list by orderNo. The markers stay on the map until the
                                // next redraw. The user is then offered navigation to the order's
                                // coordinates.
                                if (baseBean.getCode() == 200) {
                                    if (type == 1) {
                                        for (int i = 0; i < takingCars.size(); i++) {
                                            String order = takingCars.get(i).getOrderNo();
                                            if (order != null) {
                                                if (order.equals(orderNo)) {
                                                    takingCars.remove(i);
                                                }
                                            }
                                        }
                                    }
                                    if (type == 2) {
                                        for (int i = 0; i < takingGoods.size(); i++) {
                                            String order = takingGoods.get(i).getOrderNo();
                                            if (order != null) {
                                                if (order.equals(orderNo)) {
                                                    takingGoods.remove(i);
                                                }
                                            }
                                        }
                                    }
                                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("接单成功，是否立即导航？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // v is the accept button, and the popup anchors to its
                                            // window.
                                            initPopView(dLatitude, dLongitude);
                                            //底部显示
                                            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtils.showLongToast("您还可以去单子里查看订单详情~");
                                        }
                                    }).create().show();
                                } else {
                                    ToastUtils.showShortToast(baseBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObject) {
                                OkHttpException exception = (OkHttpException) reasonObject;
                                ToastUtils.showShortToast(exception.getEmsg().toString());
                                L.e(exception.getEmsg().toString());
                            }
                        });
                    } else {
                        // Reached only for a type 1 order while carState is not 1. The prompt
                        // names driver certification specifically.
                        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行司机认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.showLongToast("已取消");
                            }
                        }).create().show();
                    }
                }
                //接单[goods]
                if (type == 2) {
                    // Mirrors the type 1 branch for goods orders, gated by rideState instead of
                    // carState.
                    if (rideState == 1) {
                        String url = urlBuilder.getDomain() + "/api/postDispatching";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", MyApplication.getToken());
                        map.put("orderNo", orderNo);
                        map.put("type", String.valueOf(type));
                        PublicNet.get(url, new RequestParams(map), new DisposeDataListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                if (baseBean.getCode() == 200) {
                                    if (type == 1) {
                                        for (int i = 0; i < takingCars.size(); i++) {
                                            String order = takingCars.get(i).getOrderNo();
                                            if (order != null) {
                                                if (order.equals(orderNo)) {
                                                    takingCars.remove(i);
                                                }
                                            }
                                        }
                                    }
                                    if (type == 2) {
                                        for (int i = 0; i < takingGoods.size(); i++) {
                                            String order = takingGoods.get(i).getOrderNo();
                                            if (order != null) {
                                                if (order.equals(orderNo)) {
                                                    takingGoods.remove(i);
                                                }
                                            }
                                        }
                                    }
                                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("接单成功，是否立即导航？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            initPopView(dLatitude, dLongitude);
                                            //底部显示
                                            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtils.showLongToast("您还可以去单子里查看订单详情~");
                                        }
                                    }).create().show();
                                } else {
                                    ToastUtils.showShortToast(baseBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObject) {
                                OkHttpException exception = (OkHttpException) reasonObject;
                                ToastUtils.showShortToast(exception.getEmsg().toString());
                                L.e(exception.getEmsg().toString());
                            }
                        });
                    } else {
                        // Reached only for a type 2 order while rideState is not 1. The prompt
                        // names courier certification.
                        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您还没有进行配送员认证，是否立即认证？").setIcon(R.mipmap.newlogo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.showLongToast("已取消");
                            }
                        }).create().show();
                    }
                }
            }
        });
    }

    private void initPopView(String dLatitude, String dLongitude) {
        // Inflated with the application context. This fills the text-view fields and replaces
        // popupWindow, so it must run before any showAtLocation call.
        View view = View.inflate(MyApplication.mAppContext, R.layout.pop_ditu, null);
        tvgaode = view.findViewById(R.id.tv_gaode);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvbaidu = view.findViewById(R.id.tv_baidu);
        tvtengxun = view.findViewById(R.id.tv_tengxun);
        //百度地图导航
        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapUtil.isBaiduMapInstalled()) {
                    // Each app button first asks MapUtil whether that app is installed. It passes
                    // dLongitude then dLatitude, which are the order's Olon then Odet: the same
                    // order initmap uses for latitude then longitude. origin is read from the
                    // field at tap time.
                    MapUtil.openBaiDuNavi(getContext(), 0, 0, null, Double.valueOf(dLongitude), Double.valueOf(dLatitude), origin);
                } else {
                    ToastUtils.showl("尚未安装百度地图");
                }
            }
        });

        //高德地图导航
        tvgaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapUtil.isGdMapInstalled()) {
                    // Same target and argument order as the button above, with its own
                    // installed-app check and toast.
                    MapUtil.openGaoDeNavi(getContext(), 0, 0, null, Double.valueOf(dLongitude), Double.valueOf(dLatitude), origin);
                } else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });
        //腾讯地图导航
        tvtengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapUtil.isTencentMapInstalled()) {
                    // Same target and argument order again, for the third navigation app.
                    MapUtil.openTencentMap(getContext(), 0, 0, null, Double.valueOf(dLongitude), Double.valueOf(dLatitude), origin);
                } else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }
            }
        });

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  取消按钮
                popupWindow.dismiss();
            }
        });
        //1.构造器
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);//获取焦点，否则无法点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));//支持点击返回的属性，需要设置属性
    }

    /**
     * Left empty; all clicks go through the listeners registered in initListener and in the
     * dialogs.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initialized() {
        // Captures the position before either request so getDispatching and initmap have values to
        // parse.
        myLatitude = String.valueOf(MyApplication.getLatitude());
        myLongitude = String.valueOf(MyApplication.getLongitude());
        //根据账号请求状态码
        getRealState();
        // The certification request and the order request run independently, so the button gates
        // may briefly see the default 0 states.
        getDispatching();
        startAnim(imgDanzi);
        // Starts the periodic refresh. It is posted to the same handler that the task reposts
        // itself on, and removed with the view.
        handler.postDelayed(task, 60 * 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the task stops the cycle once the view is gone; otherwise the task would keep
        // reposting itself.
        handler.removeCallbacks(task);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the task runs there.
     */
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Reposts before doing the work, so the 60-second cycle keeps going even while
            // mBaidumap is still null. The refresh itself runs only after initmap has drawn at
            // least once.
            handler.postDelayed(this, 60 * 1000);
            if (mBaidumap != null) {
                mBaidumap.clear();
                mBaidumap.removeMarkerClickListener(onMarkerClickListener);
                myLatitude = String.valueOf(MyApplication.getLatitude());
                myLongitude = String.valueOf(MyApplication.getLongitude());
                getDispatching();
                startAnim(imgDanzi);
            }
        }
    };

    /**
     * 该fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the fragment becomes visible. The urlBuilder check skips hints that
        // arrive before it is set. This path does not clear the map first, but initmap clears the
        // overlays itself.
        if (isVisibleToUser && urlBuilder != null) {
            myLatitude = String.valueOf(MyApplication.getLatitude());
            myLongitude = String.valueOf(MyApplication.getLongitude());
            //根据账号请求状态码
            getRealState();
            getDispatching();
            startAnim(imgDanzi);
        }
    }

    /**
     * 设置点动画
     */
    private void startAnim(ImageView imageView) {
        // Starts the frame animation set as the view's background; a null background is skipped.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (null != animationDrawable) {
            animationDrawable.start();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view bound with BindView above.
        return R.layout.fragment_take_out;
    }
}
