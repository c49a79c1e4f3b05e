/*
 * Carries an id, a user_profile_pic string and a payment gateway string through plain getters and
 * setters. Gson maps the JSON key payment_gateway onto paymentGateway through @SerializedName. The
 * id and user_profile_pic fields use their own names as keys.
 */
package com.mg.dashcam.journey;

import com.google.gson.annotations.SerializedName;

public class NewUserConfigPojo {

    private int id;
    private String user_profile_pic;
    @SerializedName("payment_gateway")
    private String paymentGateway;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }
}
