/*
 * Maps one goods record from JSON, mixing String, int, float and double fields. Jackson creates it
 * through the no-argument constructor and fills each field through its setter by the annotated
 * key, which matches the field name. The class only stores values; no price or discount is
 * computed here, so any arithmetic on price, price_real or preference happens in the caller.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 商品信息
 */
public class ModuleWalletGoodInfo {
    @JsonProperty("desc")
    private String desc;

    /**
     * The snake_case key is repeated in the field and accessor names. Renaming the Java members
     * keeps the JSON key only because the annotation pins it.
     */
    @JsonProperty("good_code")
    private String good_code;

    @JsonProperty("group")
    private String group;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * num, order and status are primitive ints. When their key is absent they stay 0, so a real 0
     * cannot be told apart from a missing value.
     */
    @JsonProperty("num")
    private int num;

    @JsonProperty("order")
    private int order;

    @JsonProperty("pic")
    private String pic;

    /**
     * preference is a float, which keeps about seven significant digits. The text 19.99 becomes
     * roughly 19.9899998, so exact equality checks on it can fail.
     */
    @JsonProperty("preference")
    private float preference;

    @JsonProperty("preference_desc")
    private String preference_desc;

    @JsonProperty("preference_type")
    private String preference_type;

    /**
     * price is a float while price_real is a double. The same JSON text, such as 19.99, gives
     * about 19.9899998 in price but a closer value in price_real, so the two may not compare equal
     * even when the JSON values are.
     */
    @JsonProperty("price")
    private float price;

    @JsonProperty("price_real")
    private double price_real;

    /**
     * price_type and preference_type are free strings. This class defines no allowed values for
     * them.
     */
    @JsonProperty("price_type")
    private String price_type;

    @JsonProperty("product_code")
    private String product_code;

    @JsonProperty("product_id")
    private String product_id;

    @JsonProperty("status")
    private int status;

    /**
     * Jackson needs this constructor to instantiate the record before setting any field.
     */
    public ModuleWalletGoodInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getGood_code() {
        return good_code;
    }

    public String getGroup() {
        return group;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrder() {
        return order;
    }

    public String getPic() {
        return pic;
    }

    public float getPreference() {
        return preference;
    }

    public String getPreference_desc() {
        return preference_desc;
    }

    public String getPreference_type() {
        return preference_type;
    }

    public float getPrice() {
        return price;
    }

    public double getPrice_real() {
        return price_real;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getStatus() {
        return status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGood_code(String good_code) {
        this.good_code = good_code;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPreference(float preference) {
        this.preference = preference;
    }

    public void setPreference_desc(String preference_desc) {
        this.preference_desc = preference_desc;
    }

    public void setPreference_type(String preference_type) {
        this.preference_type = preference_type;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPrice_real(double price_real) {
        this.price_real = price_real;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
