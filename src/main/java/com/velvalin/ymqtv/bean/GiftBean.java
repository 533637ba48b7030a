/*
 * Gson model for one shop item; price is kept as text and sales as an int.
 */
package com.velvalin.ymqtv.bean;

/**
 * 商城商品
 */
public class GiftBean {
    /**
     * Parsed but has no getter.
     */
    private String id;
    private String name;
    private String image;
    private String price;
    private int sales;

    public String getName() { return name; }
    public String getImage() { return image; }
    public String getPrice() { return price; }
    public int getSales() { return sales; }
}
