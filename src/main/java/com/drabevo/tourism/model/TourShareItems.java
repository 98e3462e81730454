/*
 * Carries the text and image URL used for sharing a tour, with an optional id; Gson maps each
 * field to the same-named JSON key.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

public class TourShareItems {

    /**
     * Leaves id null, which is why it is a boxed Integer; by default Gson skips null fields when
     * writing JSON, so no id key is sent.
     */
    public TourShareItems(String content, String imageUrl) {
        this.id = null;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public TourShareItems(int id, String content, String imageUrl) {
        this.id = id;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @SerializedName(value = "id")
    public Integer id;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "imageUrl")
    public String imageUrl;






}
