/*
 * Plain holder for a payment record: item, price and paid amount with their currencies,
 * transaction and status, customer name and email, and card details, all stored as strings for its
 * JSON mapper.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class PaymentOrder extends BaseModel {

    public String created;
    public String modified;
    public String reservation;
    public String email;
    public String hash;
	public String item_number;
	public String item_name;
    public String item_price;
    public String item_price_currency;
    public String paid_amount;
    public String paid_amount_currency;
    public String txn_id;
    public String payment_status;
    public String name;
    public String sign_up;
    
    /**
     * Card fields use the same names as their JSON keys and, like every field here, are left out
     * of the output when null.
     */
    public String card_cvc;
    public String card_exp_month;
    public String card_exp_year;
    public String card_num;
}
