/*
 * Request body for a share with a title and a list of TourShareItems. The three constructors
 * differ in which of the boxed id and orderId they fill; the one left out stays null.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.tourism.app.AppConfig;

import java.util.List;

public class AddJourneyShareRequest extends BaseRequest{


    /**
     * Boxed Integer so the value can be null; with Gson's default settings a null field is omitted
     * from the JSON.
     */
    @SerializedName("orderId")
    public Integer orderId;
    @SerializedName("id")
    public Integer id;
    @SerializedName("title")
    public String title;
    @SerializedName("travelSharingItems")
    public List<TourShareItems> travelSharingItems;
    

    public AddJourneyShareRequest(String title, int orderId, List<TourShareItems> travelSharingItems) {
        id = null;
        this.title = title;
        // Zero stands for no order. For example, orderId 0 becomes null and the key is dropped,
        // while 42 is sent as 42.
        this.orderId = orderId == 0 ? null : orderId;
        this.travelSharingItems = travelSharingItems;
        head = AppConfig.head;
    }
    
    public AddJourneyShareRequest(String title, List<TourShareItems> travelSharingItems) {
        id = null;
        orderId = null;
        this.title = title;
        this.travelSharingItems = travelSharingItems;
        head = AppConfig.head;
    }
    
    /**
     * Takes an existing id in place of an orderId, which stays null.
     */
    public AddJourneyShareRequest(int id, String title, List<TourShareItems> travelSharingItems) {
        this.id = id;
        orderId = null;
        this.title = title;
        this.travelSharingItems = travelSharingItems;
        head = AppConfig.head;
    }
}
