/*
 * Wraps the travel backend's calls as RxJava Observables for the app's screens. getAppInfo and
 * applyToken go straight to the Retrofit service, with no token step. Every other method that
 * returns an Observable follows one pattern: subscribe to AccessTokenManager's getValidToken; in
 * flatMap, build a request body and call the service; unwrap the reply with one of
 * ResponseHandle's mappers; resubscribe the whole chain when authRetryPredicate accepts the error;
 * then apply the shared scheduler transformer. Because retry starts again from getValidToken, each
 * attempt asks for a token and calls the service again. The three image-uploading methods build
 * their file parts before the chain and their JSON text part inside it.
 */
package com.drabevo.tourism.api;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.google.gson.Gson;
import com.drabevo.tourism.app.AppConfig;
import com.drabevo.tourism.base.SchedulerTransformer;
import com.drabevo.tourism.dao.ResponseHandle;
import com.drabevo.tourism.dao.retrofit.ApiClient;
import com.drabevo.tourism.model.AccessTokenInfo;
import com.drabevo.tourism.model.AddBankRequest;
import com.drabevo.tourism.model.AddCollectionRequest;
import com.drabevo.tourism.model.AddCommentRequest;
import com.drabevo.tourism.model.AddImpressionLabelRequest;
import com.drabevo.tourism.model.AddJourneyShareRequest;
import com.drabevo.tourism.model.AddTraveller;
import com.drabevo.tourism.model.AddTravellerRequest;
import com.drabevo.tourism.model.AppIdApplyRequest;
import com.drabevo.tourism.model.AppInfo;
import com.drabevo.tourism.model.ApplyRefundRequest;
import com.drabevo.tourism.model.Authentication;
import com.drabevo.tourism.model.BaseHead;
import com.drabevo.tourism.model.Calculate;
import com.drabevo.tourism.model.CalculateRequest;
import com.drabevo.tourism.model.ContactsListResponse;
import com.drabevo.tourism.model.Coupon;
import com.drabevo.tourism.model.CreateOrder;
import com.drabevo.tourism.model.CreateOrderRequest;
import com.drabevo.tourism.model.DeleteCollectionRequest;
import com.drabevo.tourism.model.DeleteTravellerRequest;
import com.drabevo.tourism.model.DownPaymentRequest;
import com.drabevo.tourism.model.EditOrDeleteImpressionLabelRequest;
import com.drabevo.tourism.model.EditPersonalInfoRequest;
import com.drabevo.tourism.model.FollowListRequest;
import com.drabevo.tourism.model.GlobalParams;
import com.drabevo.tourism.model.GroupMembersListRequest;
import com.drabevo.tourism.model.GroupMembersListResponse;
import com.drabevo.tourism.model.Home;
import com.drabevo.tourism.model.Itinerary;
import com.drabevo.tourism.model.JourneyRemind;
import com.drabevo.tourism.model.JourneyRemindRequest;
import com.drabevo.tourism.model.JourneyResponse;
import com.drabevo.tourism.model.JourneyShare;
import com.drabevo.tourism.model.JourneyShareResponse;
import com.drabevo.tourism.model.ListData;
import com.drabevo.tourism.model.LoginRequest;
import com.drabevo.tourism.model.Message;
import com.drabevo.tourism.model.MyBank;
import com.drabevo.tourism.model.MyOrderList;
import com.drabevo.tourism.model.MyOrderListRequest;
import com.drabevo.tourism.model.MyResponse;
import com.drabevo.tourism.model.MyStaging;
import com.drabevo.tourism.model.MyWishCard;
import com.drabevo.tourism.model.Order;
import com.drabevo.tourism.model.OrderCouponListRequest;
import com.drabevo.tourism.model.OrderDetails;
import com.drabevo.tourism.model.OrderDetailsRequest;
import com.drabevo.tourism.model.OrderInfo;
import com.drabevo.tourism.model.OrderInfoRequest;
import com.drabevo.tourism.model.OtherLoginRequest;
import com.drabevo.tourism.model.PageableRequest;
import com.drabevo.tourism.model.PayInfoRequest;
import com.drabevo.tourism.model.PersonalCenter;
import com.drabevo.tourism.model.QqUserInfo;
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.RedeemCouponsRequest;
import com.drabevo.tourism.model.RepaymentRecordResponse;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.SelectOrderList;
import com.drabevo.tourism.model.SelectTourResponse;
import com.drabevo.tourism.model.SendSmsRequest;
import com.drabevo.tourism.model.ShareInfoResponse;
import com.drabevo.tourism.model.SinaUserInfo;
import com.drabevo.tourism.model.SingleJourneyRequest;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.StagingDetails;
import com.drabevo.tourism.model.StagingListRequest;
import com.drabevo.tourism.model.StagingListResponse;
import com.drabevo.tourism.model.TokenApplyRequest;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.TourDetailsRequest;
import com.drabevo.tourism.model.TourShareItems;
import com.drabevo.tourism.model.TravelResponse;
import com.drabevo.tourism.model.TravellerListRequest;
import com.drabevo.tourism.model.TravellerResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.UserResponse;
import com.drabevo.tourism.model.VersionInfo;
import com.drabevo.tourism.model.WxUserInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * API客户端（单例），集成了Token管理和业务API调用
 */
public class TravelApiClient {

    /**
     * The one lazily created instance. It stays null until the first getInstance call and is never
     * reset in this class.
     */
    private static TravelApiClient instance;

    /**
     * Double-checked creation. The outer null test skips the lock once an instance exists. The
     * inner test, made while holding the class lock, stops a second thread that also saw null from
     * building another instance.
     */
    public static TravelApiClient getInstance() {
        if (instance == null) {
            synchronized (TravelApiClient.class) {
                if (instance == null) {
                    // Runs at most once under the lock. Later callers take the outer branch and
                    // return the stored instance without locking.
                    instance = new TravelApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取appId
     *
     * @return AppInfo
     */
    public static Observable<Response<AppInfo>> getAppInfo() {
        // Unlike the token-gated methods, this one has no getValidToken step, no result mapper, no
        // retry and no scheduler transformer. The caller gets the raw Response wrapper and must
        // check it and choose threads itself. The only data sent is AppConfig.uuid inside
        // AppIdApplyRequest.
        return ApiClient.getInstance().getApiService()
                .applyAppId(new AppIdApplyRequest(AppConfig.uuid));
    }

    /**
     * 获取accessToken，单独接口
     *
     * @param request 获取accessToken请求体
     * @return AccessTokenInfo
     */
    public static Observable<Response<AccessTokenInfo>> applyToken(TokenApplyRequest request) {
        // Like getAppInfo, this passes the caller's request straight to the service and returns
        // the unmapped Response. It does not go through getValidToken, so it does not wait on a
        // token being available first.
        return ApiClient.getInstance().getApiService().applyToken(request);
    }

    /**
     * 首页数据
     *
     * @return Home
     */
    public static Observable<Home> getHome() {
        // The token emitted by getValidToken is not read in the lambda. The flatMap only makes the
        // service call wait until a token has been emitted. BaseHead is sent with no arguments.
        // Errors raised by the call or by newResultMapper reach authRetryPredicate, and when it
        // accepts one the chain restarts from the token step.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().getHome(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-详情
     *
     * @param tourId 旅游id
     * @return TourDetails
     */
    public static Observable<TourDetails> fetchTourDetails(int tourId) {
        // This is the same chain as getHome, with the tour id wrapped in TourDetailsRequest.
        // fetchTourComments and fetchJoinUsers send that same request type to their own endpoints.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().getTourDetails(new TourDetailsRequest(tourId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-评论列表
     *
     * @param tourId 旅游id
     * @return TourDetails
     */
    public static Observable<TourDetails> fetchTourComments(int tourId) {
        // Sends the same TourDetailsRequest as fetchTourDetails, but to getCommentList. The reply
        // is mapped to the TourDetails type, not to a separate comment list type.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().getCommentList(new TourDetailsRequest(tourId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-参加的用户
     *
     * @param tourId 旅游id
     * @return TravelResponse
     */
    public static Observable<TravelResponse> fetchJoinUsers(int tourId) {
        // This is the third use of TourDetailsRequest with the tour id. Only the endpoint,
        // getJoinUsers, and the result type, TravelResponse, differ from fetchTourDetails.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().getJoinUsers(new TourDetailsRequest(tourId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-订单信息
     *
     * @param tourId                旅游id
     * @param date                  开始日期
     * @param periodNum             分期数
     * @param travelSpecificationId 旅游规格id
     * @return OrderInfo
     */
    public static Observable<OrderInfo> fetchOrderInfo(int tourId, String date, int periodNum, int travelSpecificationId) {
        // The four arguments go into OrderInfoRequest in signature order: tour id, date, period
        // number, specification id. The date string is passed as given, with no parsing or format
        // check here. A period number of zero is sent as zero.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getOrderInfo(new OrderInfoRequest(tourId, date, periodNum, travelSpecificationId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-计算订单金额
     *
     * @param tourId                旅游id
     * @param date                  开始日期
     * @param couponCode            优惠券码
     * @param travellerId           出游人id集合
     * @param periodNum             分期数
     * @param travelSpecificationId 旅游规格id
     * @return Calculate
     */
    public static Observable<Calculate> calculatePrice(int tourId, String date, String couponCode, List<Integer> travellerId, int periodNum, int travelSpecificationId) {
        // The price is calculated with the same fields as createOrder except mobile. Keep the
        // two in step so the amount quoted matches the order placed.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .calculateOrder(new CalculateRequest(tourId, date, couponCode, travellerId, periodNum, travelSpecificationId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅游-创建订单
     * <p>
     * 下单
     *
     * @return CreateOrder
     */
    public static Observable<CreateOrder> createOrder(int tourId, String couponCode, String date, String mobile, List<Integer> travellerId, int periodNum, int travelSpecificationId) {
        // The mobile string and traveller id list go into the request unchanged. The period
        // number and specification id are sent as given, with no check here.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .createOrder(new CreateOrderRequest(tourId, couponCode, date, mobile, travellerId, periodNum, travelSpecificationId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅客信息列表管理
     *
     * @return TravellerResponse
     */
    public static Observable<TravellerResponse> fetchTravellers(String idType) {
        // The id type string is only forwarded in TravellerListRequest. No filtering or check
        // happens on the client, and a null value is passed on as it is.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().getTravellerList(new TravellerListRequest(idType)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 添加出行人-护照
     *
     * @param firstname      名
     * @param lastname       姓
     * @param passportNumber 护照号码
     * @param idNumber       身份证号码
     * @param idType         证件类型
     * @param idPeriod       证件有效期
     * @param isDefault      是否默认
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addPassportTraveller(String firstname, String lastname, String passportNumber, String idNumber, String idType, String idPeriod, boolean isDefault) {
        // The passport and ID card forms build the same request type through different
        // constructors and hit the same endpoint.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .addTraveller(new AddTravellerRequest(firstname, lastname, passportNumber, idNumber, idType, idPeriod, isDefault)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 添加出行人-身份证
     *
     * @param idType    证件类型
     * @param realname  姓名
     * @param idNumber  身份证号码
     * @param isDefault 是否默认
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addIdCardTraveller(String idType, String realname, String idNumber, boolean isDefault) {
        // Uses the four-argument AddTravellerRequest constructor, which takes one real name in
        // place of first and last names and has no passport or validity fields among its
        // arguments. isDefault goes through as given, and the reply maps to AddTraveller.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .addTraveller(new AddTravellerRequest(idType, realname, idNumber, isDefault)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 修改出行人-护照
     *
     * @param travellerId    出行人id
     * @param firstname      名
     * @param lastname       姓
     * @param passportNumber 护照号码
     * @param idNumber       身份证号码
     * @param idType         证件类型
     * @param idPeriod       证件有效期
     * @param isDefault      是否默认
     * @return AddTraveller
     */
    public static Observable<AddTraveller> updatePassportTraveller(int travellerId, String firstname, String lastname, String passportNumber, String idNumber, String idType, String idPeriod, boolean isDefault) {
        // Updates go to updateTraveller with the traveller id included. Adding a traveller uses
        // addTraveller without one.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .updateTraveller(new AddTravellerRequest(travellerId, firstname, lastname, passportNumber, idNumber, idType, idPeriod, isDefault)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 修改出行人-身份证
     *
     * @param travellerId 出行人id
     * @param idType      证件类型
     * @param realname    姓名
     * @param idNumber    身份证号码
     * @param isDefault   是否默认
     * @return AddTraveller
     */
    public static Observable<AddTraveller> updateIdCardTraveller(int travellerId, String idType, String realname, String idNumber, boolean isDefault) {
        // Takes the same shape as addIdCardTraveller, with the traveller id added in front, and
        // sends it to updateTraveller instead of addTraveller. The id is not checked here, so zero
        // or an unknown id goes to the server unchanged.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .updateTraveller(new AddTravellerRequest(travellerId, idType, realname, idNumber, isDefault)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 删除出行人
     *
     * @param travellerId 出行人id
     * @return AddTraveller
     */
    public static Observable<AddTraveller> deleteTraveller(int travellerId) {
        // Only the traveller id is sent, in DeleteTravellerRequest. The reply is mapped to
        // AddTraveller, the same result type the add and update calls use.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .deleteTraveller(new DeleteTravellerRequest(travellerId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 请求充值
     *
     * @return RechargeOrderInfo
     */
    public static Observable<RechargeOrderInfo> requestRecharge(String paymentPluginId, String sn, String type) {
        // The three strings go into PayInfoRequest unchanged and are sent to submitPayment. The
        // reply maps to RechargeOrderInfo, which payDownPayment also returns from debitPayment, a
        // different endpoint that takes no payment plugin id.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .submitPayment(new PayInfoRequest(paymentPluginId, sn, type)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 收藏
     *
     * @param id 商品id
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addCollection(int id) {
        // The id is wrapped in AddCollectionRequest. The same single-id request type also carries
        // the ids for fetchStagingDetails, fetchStagingInfo and thumbSharing, each on its own
        // endpoint.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .addFavorite(new AddCollectionRequest(id)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 删除收藏
     *
     * @param ids id集合
     * @return AddTraveller
     */
    public static Observable<AddTraveller> deleteCollections(List<Integer> ids) {
        // The whole id list goes in one DeleteCollectionRequest, so several favorites are removed
        // in one call. There is no local check for an empty or null list.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .deleteFavorite(new DeleteCollectionRequest(ids)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 发送短信
     *
     * @param mobile 手机号
     * @param type   类型
     * @return AddTraveller
     */
    public static Observable<AddTraveller> sendSms(String mobile, String type) {
        // Uses newSimpleResultMapper rather than newResultMapper, as thumbSharing does. The reply
        // is still typed as AddTraveller for the caller. The mobile and type strings are sent
        // unchanged.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .sendSms(new SendSmsRequest(mobile, type)))
                .flatMap(ResponseHandle.newSimpleResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 登录
     *
     * @param mobile  手机号
     * @param smsCode 短信验证码
     * @return UserResponse
     */
    public static Observable<UserResponse> login(String mobile, String smsCode) {
        // The SMS-code login request is sent only after getValidToken emits, so login also waits
        // on the token step. The mobile and code go unchanged in LoginRequest, and the reply maps
        // to UserResponse, as the third-party logins and fetchChatUserInfo do.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .submitSmsLogin(new LoginRequest(mobile, smsCode)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅程提醒
     *
     * @return JourneyRemind
     */
    public static Observable<JourneyRemind> getJourneyRemind(int travelId) {
        // travelId goes into JourneyRemindRequest. This class uses that single-id body for many
        // kinds of id: sharing ids, user ids and message ids, on different endpoints.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getTravelTips(new JourneyRemindRequest(travelId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 分页查询
     *
     * @return JourneyResponse
     */
    public static Observable<JourneyResponse> fetchJourneys(int pageNum, int pageSize) {
        // pageNum and pageSize go into PageableRequest unchecked. The same body pages favorites,
        // messages, itineraries and journey shares through newListResultMapper, while this call
        // uses newResultMapper and returns JourneyResponse without the Response wrapper.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getCurrentGroupJourney(new PageableRequest(pageNum, pageSize)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 单个查询
     *
     * @param orderId 订单id
     * @return JourneyResponse
     */
    public static Observable<JourneyResponse> fetchSingleJourney(int orderId) {
        // Looks up the group journey tied to one order through SingleJourneyRequest. It returns
        // the same JourneyResponse type as the paged fetchJourneys.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getOrderGroupJourney(new SingleJourneyRequest(orderId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 晒图
     *
     * @param id       晒单id，为0时新建
     * @param orderId  订单id
     * @param title    晒图标题
     * @param images   图片
     * @return JourneyShareResponse
     */
    public static Observable<JourneyShareResponse> shareJourney(int id, int orderId, String title, List<MediaBean> images) {
        // Gets one TourShareItems per image, in list order. The list ends up inside the JSON
        // request, not in the file parts.
        List<TourShareItems> shareItems = new ArrayList<>();
        // Insertion order is kept, so the file parts go out in the same order as the items in
        // shareItems. Two images with the same part key leave only the last file in the
        // map, but shareItems still holds one item for each image.
        Map<String, RequestBody> files = new LinkedHashMap<String, RequestBody>();
        // Assigned in exactly one of the two branches below. It must stay assigned only once,
        // because the lambda in the chain captures it.
        AddJourneyShareRequest request;

        // Placed between the quoted part name and the file name in every part key below. For a
        // file named a.jpg the key becomes files";filename="a.jpg, so a part name written inside
        // quotes also carries a filename.
        String FILENAME_PARAM = ";filename=";
        // An id of 0 builds a new share from the order id, and every image is sent as a new
        // file. Any other id builds the request around that existing share id instead of orderId.
        if (id == 0) {
            // A null images list throws NullPointerException here, before any Observable is
            // returned. An empty list leaves files and shareItems empty, and the share is still
            // sent.
            for (int i = 0; i < images.size(); i++) {
                File imageFile = new File(images.get(i).getOriginalPath());
                MediaBean pic = images.get(i);
                RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                // The key uses only the base name. For example, dir1/a.jpg and dir2/a.jpg both map
                // to files";filename="a.jpg, so the second file replaces the first in the map.
                files.put("files\"" + FILENAME_PARAM + "\"" + imageFile.getName(), imgBody);
                // Pairs the image's content text with the same base name used in the part key, so
                // the item in the JSON and the uploaded file share one name.
                shareItems.add(new TourShareItems(pic.getContent(), imageFile.getName()));
            }
            // New shares use the constructor that takes title, orderId and items. The zero id
            // itself is not sent.
            request = new AddJourneyShareRequest(title, orderId, shareItems);
        } else {
            // Each image is handled by its imgId. A non-zero imgId is kept in its item; imgId 0 is
            // sent as a new item without an id.
            for (int i = 0; i < images.size(); i++) {
                MediaBean pic = images.get(i);
                String originalPath = pic.getOriginalPath();
                String image = pic.getImage();
                File imageFile = new File(originalPath);
                // Images with imgId 0 take the else branch and are named exactly as uploads in the
                // id == 0 branch are.
                if (pic.getImgId() != 0) {
                    // 已有图片：原路径去掉末两位，再拼上图片地址的末四位作为文件名
                    String newFile = originalPath.substring(0, originalPath.length() - 2) + image.substring(image.length() - 4, image.length());
                    // Worked example: for originalPath dir/img01 and image up/123.png, the code
                    // keeps dir/img and adds .png, giving dir/img.png. This name keeps the
                    // directory part of originalPath. An originalPath shorter than two characters,
                    // or an image shorter than four, throws StringIndexOutOfBoundsException, and a
                    // null image throws NullPointerException.
                    shareItems.add(new TourShareItems(pic.getImgId(), pic.getContent(), newFile));
                    // The uploaded bytes still come from originalPath. Only the name in the item
                    // and in the part key is rewritten.
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    // Since newFile keeps the directory part here, this key can hold slashes,
                    // unlike the base-name keys in the other branch.
                    files.put("files\"" + FILENAME_PARAM + "\"" + newFile, imgBody);
                } else {
                    // Newly picked images in an edited share are named by their base name. Two new
                    // images with the same base name again leave only the last file in the map.
                    String newFile = imageFile.getName();
                    shareItems.add(new TourShareItems(pic.getContent(), newFile));
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    files.put("files\"" + FILENAME_PARAM + "\"" + newFile, imgBody);
                }
            }
            // The existing share id replaces orderId in this constructor. The orderId argument is
            // not sent when editing.
            request = new AddJourneyShareRequest(id, title, shareItems);
        }

        // The share metadata travels as one JSON text part next to the file parts. It is built
        // after the token step, so a retry sends the new token.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().saveSharing(
                        RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(request)), files))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 删除晒单
     *
     * @param sharingId 晒单id
     * @return CreateOrder
     */
    public static Observable<CreateOrder> deleteSharing(int sharingId) {
        // The sharing id travels in JourneyRemindRequest. The reply maps to CreateOrder, the same
        // type createOrder returns.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .deleteSharing(new JourneyRemindRequest(sharingId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * MY界面数据
     *
     * @return MyResponse
     */
    public static Observable<MyResponse> getMyInfo() {
        // Takes no arguments. BaseHead is sent as the body, as in getHome and the other
        // argument-free reads further down.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getUserIndex(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 个人中心
     *
     * @return PersonalCenter
     */
    public static Observable<PersonalCenter> getPersonalCenter(int userId) {
        // The caller chooses whose personal centre to fetch by passing that user id. It travels in
        // JourneyRemindRequest to getPersonalCenter.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getPersonalCenter(new JourneyRemindRequest(userId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 收藏-列表
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @return ListData<Tour>
     */
    public static Observable<Response<ListData<Tour>>> fetchCollections(int pageNum, int pageSize) {
        // Uses newListResultMapper, so the result keeps the Response wrapper around ListData<Tour>
        // instead of unwrapping it. Page number and size are not checked here.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getFavoriteList(new PageableRequest(pageNum, pageSize)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 修改个人信息
     *
     * @param nickName  昵称
     * @param gender    性别
     * @param signature 个性签名
     * @param bean      图片
     * @return User
     */
    public static Observable<User> updatePersonalInfo(String nickName, String gender, String signature, ImageCropBean bean) {
        // The personal info is sent as a JSON text part, built after the token step, for both the
        // call with an avatar and the one without.
        // Without a cropped image the call still sends the JSON info part, and null is passed in
        // place of the file part.
        if (bean != null) {
            // getCropPath names the cropped file. The part is built once, outside the chain, so
            // every retry sends the same part object and rereads the same file.
            File file = new File(bean.getCropPath());
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            // A new Gson is created on each attempt to turn nickName, gender and signature into
            // the JSON text part. Null strings are handed to the request constructor as they are.
            return AccessTokenManager.getInstance().getValidToken()
                    .flatMap(token -> ApiClient.getInstance().getApiService().updateUser(RequestBody.create(MediaType.parse("multipart/form-data"),
                            new Gson().toJson(new EditPersonalInfoRequest(nickName, gender, signature))), fileBody))
                    .flatMap(ResponseHandle.newResultMapper())
                    .retry(ResponseHandle.authRetryPredicate())
                    .compose(SchedulerTransformer.applySchedulers());
        } else {
            // Runs the same chain as the branch above but without a file part. A null bean selects
            // this branch.
            return AccessTokenManager.getInstance().getValidToken()
                    .flatMap(token -> ApiClient.getInstance().getApiService().updateUser(RequestBody.create(MediaType.parse("multipart/form-data"),
                            new Gson().toJson(new EditPersonalInfoRequest(nickName, gender, signature))), null))
                    .flatMap(ResponseHandle.newResultMapper())
                    .retry(ResponseHandle.authRetryPredicate())
                    .compose(SchedulerTransformer.applySchedulers());
        }
    }

    /**
     * 我的订单
     *
     * @return MyOrderList
     */
    public static Observable<MyOrderList> fetchMyOrders() {
        // Fixed to page 1 with 10 items and a null status. fetchOrderList takes these as arguments
        // and calls getOrderList instead of getMyOrderList.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getMyOrderList(new MyOrderListRequest(1, 10, null)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 订单-列表
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @param status   订单状态
     * @return ListData<Order>
     */
    public static Observable<Response<ListData<Order>>> fetchOrderList(int pageNum, int pageSize, String status) {
        // status is passed as given, null included. fetchCoupons sends this same request type with
        // the fixed status "all".
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getOrderList(new MyOrderListRequest(pageNum, pageSize, status)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 旅程订单-页面信息
     *
     * @param id 订单id
     * @return OrderDetails
     */
    public static Observable<OrderDetails> fetchOrderDetails(int id) {
        // OrderDetailsRequest carries only the order id, and the reply is unwrapped into
        // OrderDetails.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getOrderDetails(new OrderDetailsRequest(id)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 添加印象标签
     *
     * @param userId 用户id
     * @param tag    标签
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addImpressionLabel(int userId, String tag) {
        // Sends one tag per call, paired with the userId it is meant for, in
        // AddImpressionLabelRequest. editImpressionLabels sends a whole list instead.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .saveImpressionLabel(new AddImpressionLabelRequest(userId, tag)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 关注或取消关注
     *
     * @param userId 用户id
     * @return AddTraveller
     */
    public static Observable<AddTraveller> updateFollow(int userId) {
        // Only the user id is sent, in JourneyRemindRequest. The client keeps no record of the
        // current follow state, so the outcome comes only from the reply.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .updateFollow(new JourneyRemindRequest(userId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 关注和粉丝列表
     *
     * @param pageNum    页码，默认值1，从1开始
     * @param pageSize   每页数量
     * @param userId     用户id
     * @param follows    为true时取关注列表，否则取粉丝列表
     * @return ListData<User>
     */
    public static Observable<Response<ListData<User>>> fetchFollowList(int pageNum, int pageSize, int userId, boolean follows) {
        // follows only picks the endpoint. The request body is built the same way in both branches.
        if (follows) {
            // A follows value of true goes to getFollowsList. The reply keeps its Response wrapper
            // through newListResultMapper.
            return AccessTokenManager.getInstance().getValidToken()
                    .flatMap(token -> ApiClient.getInstance().getApiService()
                            .getFollowsList(new FollowListRequest(pageNum, pageSize, userId)))
                    .flatMap(ResponseHandle.newListResultMapper())
                    .retry(ResponseHandle.authRetryPredicate())
                    .compose(SchedulerTransformer.applySchedulers());
        } else {
            // A follows value of false goes to getFollowersList with an identical
            // FollowListRequest. fetchUserSharings reuses that request type for getHomeSharings.
            return AccessTokenManager.getInstance().getValidToken()
                    .flatMap(token -> ApiClient.getInstance().getApiService()
                            .getFollowersList(new FollowListRequest(pageNum, pageSize, userId)))
                    .flatMap(ResponseHandle.newListResultMapper())
                    .retry(ResponseHandle.authRetryPredicate())
                    .compose(SchedulerTransformer.applySchedulers());
        }
    }

    /**
     * 参加的旅程
     *
     * @param userId 用户id
     * @return SelectTourResponse
     */
    public static Observable<SelectTourResponse> fetchJoinedTours(int userId) {
        // The user id is sent through the journey remind request, on a different endpoint
        // from fetchTravelledTours.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getJoinedTours(new JourneyRemindRequest(userId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 去过的旅程
     *
     * @return SelectTourResponse
     */
    public static Observable<SelectTourResponse> fetchTravelledTours(int userId) {
        // Works like fetchJoinedTours but calls getTravelledTours. Both return SelectTourResponse.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getTravelledTours(new JourneyRemindRequest(userId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 编辑或者删除印象标签
     *
     * @param tags 标签
     * @return AddTraveller
     */
    public static Observable<AddTraveller> editImpressionLabels(List<String> tags) {
        // The whole tag list is sent in one EditOrDeleteImpressionLabelRequest. No separate add or
        // remove flag is sent, so one call covers both edits and deletions.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .updateImpressionLabel(new EditOrDeleteImpressionLabelRequest(tags)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 优惠券列表
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @return ListData<Coupon>
     */
    public static Observable<Response<ListData<Coupon>>> fetchCoupons(int pageNum, int pageSize) {
        // The status field is always "all" here, so the client does not filter coupons by state.
        // Paging values are passed through unchecked.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getCouponCodeList(new MyOrderListRequest(pageNum, pageSize, "all")))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 优惠券列表(用于下单)
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @param tourId   旅游id
     * @return ListData<Coupon>
     */
    public static Observable<Response<ListData<Coupon>>> fetchOrderCoupons(int pageNum, int pageSize, int tourId) {
        // Limits the coupon list to one tour through OrderCouponListRequest and calls
        // getCodeSelectCoupons, not the general getCouponCodeList.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getCodeSelectCoupons(new OrderCouponListRequest(pageNum, pageSize, tourId)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 首页-兑换
     *
     * @param code 优惠券码
     * @return AddTraveller
     */
    public static Observable<AddTraveller> redeemCoupon(String code) {
        // The code is sent unchanged to exchangeCoupons, with no trimming or format check here.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .exchangeCoupons(new RedeemCouponsRequest(code)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 申请退款
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> applyRefund(String sn) {
        // sn is the only field sent. cancelOrder reuses ApplyRefundRequest to send the same single
        // value to a different endpoint.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .applyRefund(new ApplyRefundRequest(sn)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 取消订单
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> cancelOrder(String sn) {
        // Sends the same body as applyRefund to cancelOrder. Both replies map to AddTraveller.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .cancelOrder(new ApplyRefundRequest(sn)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 发表
     *
     * @param content    评论内容
     * @param orderId    订单id
     * @param imageBeans 图片
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addComment(String content, int orderId, List<MediaBean> imageBeans) {
        // A HashMap gives the file parts no fixed order, unlike the LinkedHashMap in shareJourney.
        // Files with the same base name collapse to the last one put.
        Map<String, RequestBody> params = new HashMap<>();
        String FILENAME_PARAM = ";filename=";
        // A null imageBeans throws NullPointerException here. An empty list sends the comment with
        // no file parts.
        for (int i = 0; i < imageBeans.size(); i++) {
            File imageFile = new File(imageBeans.get(i).getOriginalPath());
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // Uses the same key pattern as shareJourney, for example files";filename="a.jpg for
            // a.jpg. No per-image text is recorded here, unlike shareJourney's items.
            params.put("files\"" + FILENAME_PARAM + "\"" + imageFile.getName(), imgBody);
        }
        // The comment text and order id go in one JSON part beside the files, built after the
        // token step.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService().saveComment(RequestBody.create(
                        MediaType.parse("multipart/form-data"), new Gson().toJson(new AddCommentRequest(content, orderId))), params))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 联系人列表
     *
     * @return ContactsListResponse
     */
    public static Observable<ContactsListResponse> fetchContacts() {
        // Argument-free call: BaseHead is the whole body, and the reply is unwrapped into
        // ContactsListResponse.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getContacts(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 小组成员列表
     *
     * @param groupId 小组id
     * @return GroupMembersListResponse
     */
    public static Observable<GroupMembersListResponse> fetchGroupMembers(String groupId) {
        // groupId is a string and goes into GroupMembersListRequest. fetchChatUserInfo reuses that
        // request type to send a chat id.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getGroupMembers(new GroupMembersListRequest(groupId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 聊天用户信息
     *
     * @param chatId 用户的聊天id
     * @return UserResponse
     */
    public static Observable<UserResponse> fetchChatUserInfo(String chatId) {
        // The chat id goes into the request type used for group ids. The reply maps to
        // UserResponse, the same type the logins return.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getEmchatUserInfo(new GroupMembersListRequest(chatId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 晒单详情
     *
     * @param sharingId 晒单id
     * @return ShareInfoResponse
     */
    public static Observable<ShareInfoResponse> fetchShareInfo(int sharingId) {
        // The sharing id is carried in the journey remind request body.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getSharingView(new JourneyRemindRequest(sharingId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 版本更新查询
     *
     * @return VersionInfo
     */
    public static Observable<VersionInfo> fetchVersionInfo() {
        // Argument-free call: BaseHead only, unwrapped into VersionInfo. Any comparison with the
        // installed version is left to the caller.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getLastVersion(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 获取参数配置
     *
     * @return GlobalParams
     */
    public static Observable<GlobalParams> fetchGlobalParams() {
        // Argument-free call: BaseHead only, unwrapped into GlobalParams by newResultMapper.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getGlobalParams(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 消息列表
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @return ListData<Message>
     */
    public static Observable<Response<ListData<Message>>> fetchMessages(int pageNum, int pageSize) {
        // Paged like fetchCollections. The PageableRequest values are passed unchecked, and the
        // Response wrapper around ListData<Message> is kept.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getNotifyList(new PageableRequest(pageNum, pageSize)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 删除消息
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> deleteMessage(int messageId) {
        // The message id travels in JourneyRemindRequest to deleteNotify, and the reply maps to
        // AddTraveller.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .deleteNotify(new JourneyRemindRequest(messageId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 消息标为已读
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> markMessageRead(int messageId) {
        // Marks a message read by calling getNotifyView with the message id in
        // JourneyRemindRequest. No separate read flag is sent.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getNotifyView(new JourneyRemindRequest(messageId)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 第三方登录QQ
     *
     * @param userInfo 用户数据
     * @return UserResponse
     */
    public static Observable<UserResponse> loginWithQq(QqUserInfo userInfo) {
        // Reads userInfo's public fields inside the lambda, so a null userInfo surfaces as an
        // error in the chain, not when the method is called. The request uses the eight-argument
        // constructor with the fixed type "qq" and unionid last, and has no country.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .submitThirdPartyLogin(new OtherLoginRequest(userInfo.iconurl, userInfo.city, userInfo.gender, userInfo.name, userInfo.openid, userInfo.province, "qq", userInfo.unionid)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 第三方登录Weixin
     *
     * @param userInfo 用户数据
     * @return UserResponse
     */
    public static Observable<UserResponse> loginWithWeixin(WxUserInfo userInfo) {
        // Uses the nine-argument constructor: country comes after city, the fixed type is
        // "weixin", and unionid is last.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .submitThirdPartyLogin(new OtherLoginRequest(userInfo.iconurl, userInfo.city, userInfo.country, userInfo.gender, userInfo.name, userInfo.openid, userInfo.province, "weixin", userInfo.unionid)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 第三方登录Weibo
     *
     * @param userInfo 用户数据
     * @return UserResponse
     */
    public static Observable<UserResponse> loginWithWeibo(SinaUserInfo userInfo) {
        // Uses the seven-argument constructor, with no openid or country. The fixed type is
        // "weibo", and uid goes last, where unionid goes for the other two logins.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .submitThirdPartyLogin(new OtherLoginRequest(userInfo.iconurl, userInfo.city, userInfo.gender, userInfo.name, userInfo.province, "weibo", userInfo.uid)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 甜币绑定的银行卡列表
     *
     * @return MyBank
     */
    public static Observable<MyBank> fetchBankCards() {
        // Argument-free call: BaseHead only, unwrapped into MyBank.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getBankCards(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 添加银行卡-首次绑卡
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> addBankCard(String bankCardNo, String bankCode, String idCard,
                                              String mobile, String name, String smsCode, String address) {
        // All seven strings go unchanged into AddBankRequest and are sent to bindCard. No field is
        // checked here, so null or empty values reach the server.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .bindCard(new AddBankRequest(bankCardNo, bankCode, idCard, mobile, name, smsCode, address)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 更换绑定的银行卡
     *
     * @return AddTraveller
     */
    public static Observable<AddTraveller> changeBankCard(String bankCardNo, String bankCode,
                                                   String mobile, String smsCode, String address) {
        // Uses the five-argument AddBankRequest constructor, with no idCard or name, and sends it
        // to changeBindCard instead of bindCard.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .changeBindCard(new AddBankRequest(bankCardNo, bankCode, mobile, smsCode, address)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 我的惠卡列表
     *
     * @return MyWishCard
     */
    public static Observable<MyWishCard> fetchWishCard() {
        // Argument-free call: BaseHead only, unwrapped into MyWishCard.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getWishCards(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 实名认证
     *
     * @return Authentication
     */
    public static Observable<Authentication> fetchAuthentication() {
        // Argument-free call: BaseHead only, unwrapped into Authentication. The verification
        // result comes only from the reply.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .checkAuthentication(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 分期信息
     *
     * @return MyStaging
     */
    public static Observable<MyStaging> fetchStaging() {
        // Argument-free call: BaseHead only, sent to getPeriodList and unwrapped into MyStaging.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getPeriodList(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 分期页面信息
     *
     * @param id 查询id
     * @return StagingDetails
     */
    public static Observable<StagingDetails> fetchStagingDetails(int id) {
        // The id goes in AddCollectionRequest to getPeriodDetail. fetchStagingInfo sends the same
        // body to getRepaymentDetail.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getPeriodDetail(new AddCollectionRequest(id)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 电子还款记录
     *
     * @return RepaymentRecordResponse
     */
    public static Observable<RepaymentRecordResponse> fetchRepaymentRecords() {
        // Argument-free call: BaseHead only, sent to getRepaymentList and unwrapped into
        // RepaymentRecordResponse.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getRepaymentList(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 还款信息详情
     *
     * @param id 查询id
     * @return Staging
     */
    public static Observable<Staging> fetchStagingInfo(int id) {
        // The same collection request body carries the staging id to getRepaymentDetail.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getRepaymentDetail(new AddCollectionRequest(id)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 分期列表
     *
     * @param tourId                旅游id
     * @param travelSpecificationId 旅游规格id
     * @param date                  开始日期
     * @return StagingListResponse
     */
    public static Observable<StagingListResponse> fetchStagingList(int tourId, int travelSpecificationId, String date) {
        // The argument order here is tour id, specification id, then date. fetchOrderInfo and
        // calculatePrice put the date before the specification id, so swapped ints would still
        // compile.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getPeriodTypeList(new StagingListRequest(tourId, travelSpecificationId, date)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 我的行程
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @return ListData<Itinerary>
     */
    public static Observable<Response<ListData<Itinerary>>> fetchItineraries(int pageNum, int pageSize) {
        // Paged list: PageableRequest to getTravelItinerary, keeping the Response wrapper around
        // ListData<Itinerary>.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getTravelItinerary(new PageableRequest(pageNum, pageSize)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 立即支付
     *
     * @param sn   订单号
     * @param type 支付类型
     * @return RechargeOrderInfo
     */
    public static Observable<RechargeOrderInfo> payDownPayment(String sn, String type) {
        // DownPaymentRequest carries sn and type only. It returns the same RechargeOrderInfo type
        // as requestRecharge.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .debitPayment(new DownPaymentRequest(sn, type)))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 可选行程订单
     *
     * @return SelectOrderList
     */
    public static Observable<SelectOrderList> fetchSelectOrders() {
        // Argument-free call: BaseHead only, unwrapped into SelectOrderList.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getSelectOrderList(new BaseHead()))
                .flatMap(ResponseHandle.newResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 晒单点赞
     *
     * @param sharingId 晒单id
     * @return AddTraveller
     */
    public static Observable<AddTraveller> thumbSharing(int sharingId) {
        // The sharing id goes in AddCollectionRequest. The reply uses newSimpleResultMapper, as
        // sendSms does.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .thumbSharing(new AddCollectionRequest(sharingId)))
                .flatMap(ResponseHandle.newSimpleResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 首页晒单列表
     *
     * @param pageNum  页码，默认值1，从1开始
     * @param pageSize 每页数量
     * @return ListData<JourneyShare>
     */
    public static Observable<Response<ListData<JourneyShare>>> fetchJourneyShares(int pageNum, int pageSize) {
        // Paged list of all shares, with PageableRequest sent to findTravelSharings.
        // fetchUserSharings narrows it to one user.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .findTravelSharings(new PageableRequest(pageNum, pageSize)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * 用户主页的晒单列表
     *
     * @param pageNum    页码，默认值1，从1开始
     * @param pageSize   每页数量
     * @param userId     用户id
     * @return ListData<JourneyShare>
     */
    public static Observable<Response<ListData<JourneyShare>>> fetchUserSharings(int pageNum, int pageSize, int userId) {
        // Reuses FollowListRequest to carry page number, page size and user id to getHomeSharings,
        // and keeps the Response wrapper.
        return AccessTokenManager.getInstance().getValidToken()
                .flatMap(token -> ApiClient.getInstance().getApiService()
                        .getHomeSharings(new FollowListRequest(pageNum, pageSize, userId)))
                .flatMap(ResponseHandle.newListResultMapper())
                .retry(ResponseHandle.authRetryPredicate())
                .compose(SchedulerTransformer.applySchedulers());
    }
}
