package com.drabevo.tourism.model;

/**
 *  添加用户
 */

public class AddTraveller extends BaseResponse{
    
}
