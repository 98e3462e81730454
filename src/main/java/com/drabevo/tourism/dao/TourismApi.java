/*
 * Declares the HTTP endpoints of the tourism backend as Retrofit methods returning RxJava 2
 * Observables. Most are POSTs that send one request object as the body and get a Response wrapper
 * around the payload, which fits ResultMapper, or ListResultMapper where the payload is ListData.
 * sendSms and thumbSharing return AddTraveller without the wrapper, which SimpleResultMapper
 * checks through its own mResponseInfo. payCash, getWxAccessToken and getByUrl also return their
 * model outside any Response wrapper. Multipart endpoints send the request object as a part named
 * appRequest next to the files.
 */
package com.drabevo.tourism.dao;

import com.drabevo.tourism.model.AccessTokenInfo;
import com.drabevo.tourism.model.AddBankRequest;
import com.drabevo.tourism.model.AddCollectionRequest;
import com.drabevo.tourism.model.AddImpressionLabelRequest;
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
import com.drabevo.tourism.model.RechargeOrderInfo;
import com.drabevo.tourism.model.RechargeOrderInfoRequest;
import com.drabevo.tourism.model.RedeemCouponsRequest;
import com.drabevo.tourism.model.RepaymentRecordResponse;
import com.drabevo.tourism.model.Response;
import com.drabevo.tourism.model.SelectOrderList;
import com.drabevo.tourism.model.SelectTourResponse;
import com.drabevo.tourism.model.SendSmsRequest;
import com.drabevo.tourism.model.ShareInfoResponse;
import com.drabevo.tourism.model.SingleJourneyRequest;
import com.drabevo.tourism.model.Staging;
import com.drabevo.tourism.model.StagingDetails;
import com.drabevo.tourism.model.StagingListRequest;
import com.drabevo.tourism.model.StagingListResponse;
import com.drabevo.tourism.model.TokenApplyRequest;
import com.drabevo.tourism.model.Tour;
import com.drabevo.tourism.model.TourDetails;
import com.drabevo.tourism.model.TourDetailsRequest;
import com.drabevo.tourism.model.TravelResponse;
import com.drabevo.tourism.model.TravellerListRequest;
import com.drabevo.tourism.model.TravellerResponse;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.UserResponse;
import com.drabevo.tourism.model.VersionInfo;
import com.drabevo.tourism.model.WXAccessToken;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for the tourism backend. Relative paths resolve against the base URL configured
 * on the Retrofit instance, and each call returns a cold Observable stream that only sends the request once
 * subscribed.
 */
public interface TourismApi {

    //OpenApi register
    @POST("app/access/applyAppId")
    Observable<Response<AppInfo>> applyAppId(@Body AppIdApplyRequest requestObject);


    //obtain the last open api SDK version information
    @POST("app/common/last_version")
    Observable<Response<VersionInfo>> getLastVersion(@Body BaseHead basehead);

    // send default security code to the third party to get the transaction token.
    @POST("app/access/applyToken")
    Observable<Response<AccessTokenInfo>> applyToken(@Body TokenApplyRequest tokenApplyRequest);

    // global params
    @POST("app/common/global_params")
    Observable<Response<GlobalParams>> getGlobalParams(@Body BaseHead requestObject);

    //submit sms login
    @POST("app/login/submit_sms")
    Observable<Response<UserResponse>> submitSmsLogin(@Body LoginRequest objectBody);

    //submit third party login
    @POST("app/login/submit_trd")
    Observable<Response<UserResponse>> submitThirdPartyLogin(@Body OtherLoginRequest objectBody);


    //get user homepage information
    @POST("app/user/index")
    Observable<Response<MyResponse>> getUserIndex(@Body BaseHead requestObject);

    //Update information
    @Multipart
    @POST("app/user/update")
    Observable<Response<User>> updateUser(@Part("appRequest") RequestBody requestObject, @Part MultipartBody.Part file);

    //发送短信提示
    @POST("app/common/sms")
    Observable<AddTraveller> sendSms(@Body SendSmsRequest requestObject);

    //add impression label
    @POST("app/user/impression/save")
    Observable<Response<AddTraveller>> saveImpressionLabel(@Body AddImpressionLabelRequest requestObject);

    //update impression label
    @POST("app/user/impression/updates")
    Observable<Response<AddTraveller>> updateImpressionLabel(@Body EditOrDeleteImpressionLabelRequest requestObject);


    /**
     * The absolute URL replaces the Retrofit base URL for this call only, and the result is a bare
     * WXAccessToken with no Response wrapper. Retrofit appends the code argument as one more query
     * parameter after the parameters already fixed in the string, so callers pass only the
     * authorization code.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&grant_type=authorization_code")
    Observable<WXAccessToken> getWxAccessToken(@Query("code") String code);


    //add travel
    @POST("app/user/traveller/add")
    Observable<Response<AddTraveller>> addTraveller(@Body AddTravellerRequest requestObject);

    //update travel
    @POST("app/user/traveller/update")
    Observable<Response<AddTraveller>> updateTraveller(@Body AddTravellerRequest requestObject);

    //delete travel
    @POST("app/user/traveller/delete")
    Observable<Response<AddTraveller>> deleteTraveller(@Body DeleteTravellerRequest requestObject);

    //travel list
    @POST("app/user/traveller/list")
    Observable<Response<TravellerResponse>> getTravellerList(@Body TravellerListRequest requestObject);

    // home
    @POST("app/v2/index")
    Observable<Response<Home>> getHome(@Body BaseHead requestObject);

    //open url
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);

    //delete favorite
    @POST("app/user/favorite/delete")
    Observable<Response<AddTraveller>> deleteFavorite(@Body DeleteCollectionRequest requestObject);

    //add favorite
    @POST("app/user/favorite/add")
    Observable<Response<AddTraveller>> addFavorite(@Body AddCollectionRequest requestObject);

    //favorite list
    @POST("app/user/favorite/list")
    Observable<Response<ListData<Tour>>> getFavoriteList(@Body PageableRequest requestObject);

    //save comment
    @Multipart
    @POST("app/travel/comment/saves")
    Observable<Response<AddTraveller>> saveComment(@Part("appRequest") RequestBody requestObject, @PartMap Map<String, RequestBody> files);

    //过滤晒单
    @POST("app/v2/findTravelSharings")
    Observable<Response<ListData<JourneyShare>>> findTravelSharings(@Body PageableRequest requestObject);

    //comment list
    @POST("app/travel/comment/list")
    Observable<Response<TourDetails>> getCommentList(@Body TourDetailsRequest requestObject);

    //tip home
    @POST("app/travel/tips/index")
    Observable<Response<JourneyRemind>> getTravelTips(@Body JourneyRemindRequest requestObject);

    /**
     * Posts a JourneyRemindRequest, the same body type used by the travel tips, personal center,
     * follow update, sharing delete and notify calls, and returns ShareInfoResponse inside the
     * Response wrapper, so ResultMapper fits its result.
     */
    @POST("app/user/sharing/view")
    Observable<Response<ShareInfoResponse>> getSharingView(@Body JourneyRemindRequest requestObject);

    /**
     * The ListData payload suits ListResultMapper; with that mapper an empty page arrives as
     * ERROR_EMPTY_LIST (1004) instead of an item, so paging callers see that error once the list
     * runs out.
     */
    @POST("app/home_page/sharings")
    Observable<Response<ListData<JourneyShare>>> getHomeSharings(@Body FollowListRequest requestObject);

    /**
     * The reply payload is parsed as CreateOrder, the same type that createOrder returns, with the
     * JourneyRemindRequest body shared by the other sharing calls.
     */
    @POST("app/user/sharing/delete")
    Observable<Response<CreateOrder>> deleteSharing(@Body JourneyRemindRequest requestObject);

    /**
     * Returns AddTraveller without the Response wrapper, like sendSms, so SimpleResultMapper is
     * the mapper whose cast matches this stream.
     */
    @POST("app/user/sharing/thumbs")
    Observable<AddTraveller> thumbSharing(@Body AddCollectionRequest requestObject);


    /**
     * Multipart upload in the same layout as saveComment: the request object is one part named
     * appRequest, and each map entry becomes another part named by its key with its RequestBody as
     * content, so the number of extra parts equals the map size.
     */
    @Multipart
    @POST("app/v2/user/sharing/saves")
    Observable<Response<JourneyShareResponse>> saveSharing(@Part("appRequest") RequestBody requestObject, @PartMap Map<String, RequestBody> files);


    /**
     * Posts only the common BaseHead, and the MyStaging payload is not ListData, so ResultMapper
     * rather than ListResultMapper fits.
     */
    @POST("app/user/period/period_list")
    Observable<Response<MyStaging>> getPeriodList(@Body BaseHead requestObject);
    /**
     * Shares the AddCollectionRequest body with getRepaymentDetail and with the favorite add and
     * thumbs calls.
     */
    @POST("app/user/period/period_detail")
    Observable<Response<StagingDetails>> getPeriodDetail(@Body AddCollectionRequest requestObject);
    /**
     * Returns a Staging payload, a different type from the StagingDetails that getPeriodDetail
     * returns for the same body type.
     */
    @POST("app/user/period/repayment_detail")
    Observable<Response<Staging>> getRepaymentDetail(@Body AddCollectionRequest requestObject);

    //myFollow
    @POST("app/user/follow/follows_list")
    Observable<Response<ListData<User>>> getFollowsList(@Body FollowListRequest requestObject);

    //myFollowed
    @POST("app/user/follow/followers_list")
    Observable<Response<ListData<User>>> getFollowersList(@Body FollowListRequest requestObject);

    //personal center
    @POST("app/home_page/user")
    Observable<Response<PersonalCenter>> getPersonalCenter(@Body JourneyRemindRequest requestObject);

    //update follow
    @POST("app/user/follow/update")
    Observable<Response<AddTraveller>> updateFollow(@Body JourneyRemindRequest requestObject);

    //immediate booking discount
    @POST("app/order/calculate")
    Observable<Response<Calculate>> calculateOrder(@Body CalculateRequest objectBody);

    //immediate booking submit order
    @POST("app/order/create")
    Observable<Response<CreateOrder>> createOrder(@Body CreateOrderRequest objectBody);

    //cancel order
    @POST("app/order/cancel")
    Observable<Response<AddTraveller>> cancelOrder(@Body ApplyRefundRequest requestObject);

    //order_info
    @POST("app/order/info")
    Observable<Response<OrderInfo>> getOrderInfo(@Body OrderInfoRequest requestObject);
    //Order details
    @POST("app/user/order/detail")
    Observable<Response<OrderDetails>> getOrderDetails(@Body OrderDetailsRequest requestObject);

    //friendsTravelList
    @POST("app/home_page/joins")
    Observable<Response<SelectTourResponse>> getJoinedTours(@Body JourneyRemindRequest requestObject);
    //myTravelList
    @POST("app/home_page/travelled")
    Observable<Response<SelectTourResponse>> getTravelledTours(@Body JourneyRemindRequest requestObject);

    //apply refund
    @POST("app/refund/apply")
    Observable<Response<AddTraveller>> applyRefund(@Body ApplyRefundRequest requestObject);

    //my order
    @POST("app/user/order/list")
    Observable<Response<MyOrderList>> getMyOrderList(@Body MyOrderListRequest objectBody);

    /**
     * Posts to the same path as getMyOrderList with the same body type but parses the payload as
     * ListData<Order>, which lets ListResultMapper turn an empty order list into ERROR_EMPTY_LIST;
     * the method chosen decides which model the same reply becomes.
     */
    @POST("app/user/order/list")
    Observable<Response<ListData<Order>>> getOrderList(@Body MyOrderListRequest objectBody);

    //redeem coupons
    @POST("app/user/coupon/exchange")
    Observable<Response<AddTraveller>> exchangeCoupons(@Body RedeemCouponsRequest objectBody);

    //coupon code list
    @POST("app/user/coupon/code_list")
    Observable<Response<ListData<Coupon>>> getCouponCodeList(@Body MyOrderListRequest objectBody);

    //bind card
    @POST("app/user/approve/bind_card")
    Observable<Response<AddTraveller>> bindCard(@Body AddBankRequest requestObject);

    //change bind card
    @POST("app/user/approve/change_bind_card")
    Observable<Response<AddTraveller>> changeBindCard(@Body AddBankRequest requestObject);

    //bank cards list
    @POST("app/user/approve/card_list")
    Observable<Response<MyBank>> getBankCards(@Body BaseHead requestObject);

    //repayment record list
    @POST("app/user/period/rePayment_list")
    Observable<Response<RepaymentRecordResponse>> getRepaymentList(@Body BaseHead requestObject);

    //downPayment
    @POST("app/payment/debit")
    Observable<Response<RechargeOrderInfo>> debitPayment(@Body DownPaymentRequest objectBody);

    //authentication Result
    @POST("app/user/approve/check")
    Observable<Response<Authentication>> checkAuthentication(@Body BaseHead requestObject);

    //repayment order Info
    @POST("app/payment/submit")
    Observable<Response<RechargeOrderInfo>> submitPayment(@Body PayInfoRequest requestObject);
    //repayment order Info
    @POST("cash/pay")
    Observable<RechargeOrderInfo> payCash(@Body RechargeOrderInfoRequest requestObject);

    //coupon List
    @POST("app/user/coupon/code_select")
    Observable<Response<ListData<Coupon>>> getCodeSelectCoupons(@Body OrderCouponListRequest requestObject);

    //wish cards
    @POST("app/user/wish_card/index")
    Observable<Response<MyWishCard>> getWishCards(@Body BaseHead requestObject);


    //period type list
    @POST("app/v2/travel/periodType_list")
    Observable<Response<StagingListResponse>> getPeriodTypeList(@Body StagingListRequest objectBody);

    //notify list
    @POST("app/user/notify/list")
    Observable<Response<ListData<Message>>> getNotifyList(@Body PageableRequest objectBody);

    //delete notify
    @POST("app/user/notify/delete")
    Observable<Response<AddTraveller>> deleteNotify(@Body JourneyRemindRequest requestObject);

    //get notify detail
    @POST("app/user/notify/view")
    Observable<Response<AddTraveller>> getNotifyView(@Body JourneyRemindRequest requestObject);

    /**
     * Posts only BaseHead; the ContactsListResponse payload is not ListData, so ListResultMapper
     * does not apply and an empty contact list is not turned into an error.
     */
    @POST("app/user/emchat/contacts")
    Observable<Response<ContactsListResponse>> getContacts(@Body BaseHead requestObject);

    /**
     * Returns UserResponse, the same payload type as the SMS and third-party login calls, for a
     * GroupMembersListRequest body.
     */
    @POST("app/user/emchat/user_info")
    Observable<Response<UserResponse>> getEmchatUserInfo(@Body GroupMembersListRequest requestObject);

    /**
     * Shares the GroupMembersListRequest body with getEmchatUserInfo but returns the
     * GroupMembersListResponse model instead.
     */
    @POST("app/user/emchat/members")
    Observable<Response<GroupMembersListResponse>> getGroupMembers(@Body GroupMembersListRequest requestObject);

    /**
     * Posts only BaseHead; the v2 path prefix matches the v2 sharing save endpoint.
     */
    @POST("app/v2/user/sharing/select_order")
    Observable<Response<SelectOrderList>> getSelectOrderList(@Body BaseHead requestObject);


    /**
     * Both group line calls return JourneyResponse: this one takes a PageableRequest, while
     * getOrderGroupJourney takes a SingleJourneyRequest.
     */
    @POST("app/travel/group_trave_line/current")
    Observable<Response<JourneyResponse>> getCurrentGroupJourney(@Body PageableRequest requestObject);

    @POST("app/travel/group_trave_line/order")
    Observable<Response<JourneyResponse>> getOrderGroupJourney(@Body SingleJourneyRequest requestObject);

    /**
     * Posts the TourDetailsRequest body also used by getCommentList and getJoinUsers; this call
     * and getCommentList both yield a TourDetails payload.
     */
    @POST("app/v2/travel/detail")
    Observable<Response<TourDetails>> getTourDetails(@Body TourDetailsRequest requestObject);
    /**
     * Returns TravelResponse for the same request type that fetches tour details, so one
     * TourDetailsRequest object can be passed to both calls.
     */
    @POST("app/travel/join_users")
    Observable<Response<TravelResponse>> getJoinUsers(@Body TourDetailsRequest requestObject);

    /**
     * The ListData payload means that, under ListResultMapper, an itinerary with no entries
     * arrives as ERROR_EMPTY_LIST rather than as an empty list.
     */
    @POST("app/v2/travel/group_trave_line/travel_itinerary")
    Observable<Response<ListData<Itinerary>>> getTravelItinerary(@Body PageableRequest requestObject);
}
