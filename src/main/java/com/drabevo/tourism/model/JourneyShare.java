/*
 * Holds one travel sharing post read from JSON: title, content, cover image and path, the author's
 * name and avatar, hit and like counts, the share title, text, image and link, and its list of
 * content items.
 */
package com.drabevo.tourism.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JourneyShare implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("createDateStr")
    public String createDateStr;
    @SerializedName("hits")
    public int hits;
    @SerializedName("id")
    public int id;
    /**
     * isThumbsUp and thumbsUpCounts are read independently; nothing here keeps them in step when
     * one of them changes.
     */
    @SerializedName("isThumbsUp")
    public boolean isThumbsUp;
    @SerializedName("path")
    public String path;
    /**
     * The share fields are separate values from title, content and coverImage and may differ from
     * them.
     */
    @SerializedName("shareContent")
    public String shareContent;
    @SerializedName("shareImage")
    public String shareImage;
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("thumbsUpCounts")
    public int thumbsUpCounts;
    @SerializedName("title")
    public String title;
    @SerializedName("userAvatar")
    public String userAvatar;
    @SerializedName("username")
    public String username;
    @SerializedName("items")
    public List<JourneyShareItem> items;
}
