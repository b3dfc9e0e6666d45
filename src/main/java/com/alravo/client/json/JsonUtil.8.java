package com.alravo.client.json;
import com.alravo.client.model.BankCardList;
import com.alravo.client.model.ClinicDoctorBean;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.ClinicHospitalInfo;
import com.alravo.client.model.EnvelopeListModel;
import com.alravo.client.model.EnvelopeModel;
import com.alravo.client.model.OffLineBean;
import com.alravo.client.model.OfflineOCGroup;
import com.alravo.client.model.PersonalDoctorServiceBean;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ReservationDoctorBean;
import com.alravo.client.model.ReservationDoctorInfoBean;
import com.alravo.client.model.ReservationTimeBean;
import com.alravo.client.model.WithdrawBean;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses server JSON replies into model objects. Every method that reads "query" stores run_number
 * and run_mess in Util's static state as a side effect, so callers read the request status from
 * Util after the call. Every method returns a non-null result even when parsing fails.
 */
public class JsonUtil {

    public static ArrayList<String> getKeyword(String jsonstr) {
        ArrayList<String> al = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            // Keywords are parsed only when run_number is "1". run_mess is stored only on the
            // other path, so after a successful call Util keeps the run_mess of an earlier reply.
            if (Util.getRun_number().equals("1")) {
                JSONArray obj = new JSONArray(object.getString("keyword"));
                for (int i = 0; i < obj.length(); i++) {
                    // A non-object element throws ClassCastException. The catch below handles only
                    // JSONException, so that exception reaches the caller.
                    al.add(((JSONObject) obj.opt(i)).optString("key", ""));
                }
            } else {
                Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return al;
    }

    /**
     * 获取医院
     */
    public static ArrayList<ClinicDoctorModel> getHospitalList(String jsonstr) {
        ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("hospital");
            // count is stored in Util before the items are read, so it is set even when the "item"
            // array then fails to parse.
            Util.setCount(conObject.optString("count", ""));
            // The array is read through getString and parsed again from its text. A missing key
            // throws JSONException, and the list is returned as built so far.
            JSONArray obj = new JSONArray(conObject.getString("item"));
            for (int i = 0; i < obj.length(); i++) {
                ClinicDoctorModel hospital = new ClinicDoctorModel();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                hospital.setHospital_id(itemobj.optString("hospital_id", ""));
                hospital.setHospital(itemobj.optString("hospital_name", ""));
                hospital.setHospital_address(itemobj.optString("hospital_address", ""));
                hospital.setGetdistance(itemobj.optString("getdistance", ""));
                hospital.setHospital_img(itemobj.optString("hospital_img", ""));
                hospital.setHospital_follow(itemobj.optString("hospital_follow", ""));
                list.add(hospital);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取医院信息及其医生列表
     */
    public static ClinicHospitalInfo getHospitalInfo(String jsonstr) {
        ClinicHospitalInfo info = new ClinicHospitalInfo();
        ArrayList<ClinicDoctorModel> models = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("hospital");
            info.setHospital_name(conObject.optString("hospital_name", ""));
            info.setHospital_id(conObject.optString("hospital_id", ""));
            info.setHospital_follow(conObject.optString("hospital_follow", ""));
            info.setHospital_img(conObject.optString("hospital_img", ""));
            JSONArray jsonArray = new JSONArray(conObject.getString("doctor"));
            for (int i = 0; i < jsonArray.length(); i++) {
                ClinicDoctorModel model = new ClinicDoctorModel();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                model.setDoctor_name(jsonObj.optString("doctor_name", ""));
                model.setDoctor_id(jsonObj.optString("doctor_id", ""));
                model.setDoctor_photo(jsonObj.optString("doctor_photo", ""));
                model.setVisit_hospital(jsonObj.optString("hospital_name", ""));
                model.setProfessional(jsonObj.optString("professional", ""));
                model.setDepartment(jsonObj.optString("department_name", ""));
                model.setDoctor_tag_ids(jsonObj.optString("doctor_tag_ids", ""));
                models.add(model);

            }
            // The doctor list is attached only after every doctor has parsed. Any failure leaves
            // the hospital header fields set and the model list untouched.
            info.setModel(models);
        } catch (Exception e) {
        }
        return info;

    }

    /**
     * 获取红包列表
     */
    public static EnvelopeListModel getEnvelopeList(String jsonstr) {
        EnvelopeListModel envelopeListModel = new EnvelopeListModel();
        ArrayList<EnvelopeModel> envelopeModels = new ArrayList<EnvelopeModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("discount");
            envelopeListModel.setUser_discount(conObject.optString("user_discount", ""));
            envelopeListModel.setWap_help(conObject.optString("wap_help", ""));
            JSONArray jsonArray = new JSONArray(conObject.getString("role"));
            for (int i = 0; i < jsonArray.length(); i++) {
                EnvelopeModel envelopeModel = new EnvelopeModel();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                envelopeModel.setId(jsonObj.optString("user_discount_role_id", ""));
                envelopeModel.setPrice(jsonObj.optString("user_discount_role_price", ""));
                envelopeModel.setSubtitle(jsonObj.optString("user_discount_role_discount", ""));
                envelopeModel.setTitle(jsonObj.optString("user_discount_role_memo", ""));
                envelopeModels.add(envelopeModel);
            }
            envelopeListModel.setEnvelopeModels(envelopeModels);
        } catch (Exception e) {
        }
        return envelopeListModel;
    }

    /**
     * 获取新的医生列表
     */

    public static ArrayList<ClinicDoctorModel> getClinicDoctorNewList(String jsonstr) {
        ArrayList<ClinicDoctorModel> list = new ArrayList<ClinicDoctorModel>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject conObject = object.getJSONObject("doctor");
            Util.setCount(conObject.optString("count", ""));
            JSONArray obj = new JSONArray(conObject.getString("item"));
            for (int i = 0; i < obj.length(); i++) {
                ClinicDoctorModel doctor = new ClinicDoctorModel();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                doctor.setDoctor_id(itemobj.optString("doctor_id", ""));
                doctor.setDoctor_name(itemobj.optString("doctor_name", ""));
                doctor.setProfessional(itemobj.optString("professional", ""));
                doctor.setDepartment(itemobj.optString("department_name", ""));
                doctor.setVisit_hospital(itemobj.optString("hospital_name", ""));
                doctor.setDoctor_photo(itemobj.optString("doctor_photo", ""));
                doctor.setDoctor_tag_ids(itemobj.optString("doctor_tag_ids", ""));
                list.add(doctor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取新的医生详情
     */

    public static ReservationDoctorBean getClinicDoctorNewDetail(String jsonstr) {
        ReservationDoctorBean rdb = new ReservationDoctorBean();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // doctor
            JSONObject conObject = object.getJSONObject("doctor");
            ReservationDoctorInfoBean info = new ReservationDoctorInfoBean();
            info.setDoctor_id(conObject.optString("doctor_id", ""));
            info.setDoctor_name(conObject.optString("doctor_name", ""));
            info.setDoctor_professional(conObject.optString("doctor_professional", ""));
            info.setDoctor_hospital(conObject.optString("doctor_hospital", ""));
            info.setDoctor_department(conObject.optString("doctor_department", ""));
            // The photo is taken from "doctor_bgimg1", not from a field named "doctor_photo".
            info.setDoctor_photo(conObject.optString("doctor_bgimg1", ""));
            info.setIsfllow(conObject.optString("isfllow", ""));
            info.setDoctor_info(conObject.optString("doctor_info", ""));
            info.setGood_at(conObject.optString("good_at", ""));
            // Doctor info is attached before reservations are parsed, so a failure in the
            // "reservation" array still returns the doctor details.
            rdb.setInfo(info);
            // reservation
            ArrayList<ReservationAddressBean> reservation = new ArrayList<ReservationAddressBean>();
            JSONArray obj = new JSONArray(object.getString("reservation"));
            int length = obj.length();
            for (int i = 0; i < length; i++) {
                ReservationAddressBean bean = new ReservationAddressBean();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                bean.setHospital_id(itemobj.optString("hospital_id", ""));
                bean.setHospital_info_id(itemobj.optString("hospital_info_id", ""));
                bean.setHospital_info_address(itemobj.optString("hospital_info_address", ""));
                bean.setReservation_id(itemobj.optString("reservation_id", ""));
                bean.setReservation_date(itemobj.optString("reservation_date", ""));
                bean.setHospital(itemobj.optString("hospital", ""));
                bean.setHospital_addr(itemobj.optString("hospital_addr", ""));
                bean.setNotices(itemobj.optString("notices", ""));
                bean.setReservation_getdistance(itemobj.optString("reservation_getdistance", ""));
                bean.setDoctor_type(itemobj.optString("doctor_type", ""));
                bean.setReser_type(itemobj.optString("reser_type", ""));
                bean.setDoctor_money(itemobj.optString("doctor_money", ""));
                bean.setOrder_info(itemobj.optString("order_info", ""));
                bean.setDoctor_url(itemobj.optString("doctor_url", ""));
                // reservation_time
                ArrayList<ReservationTimeBean> reservation_time = new ArrayList<ReservationTimeBean>();
                // Each reservation must carry "reservation_time". One item without it throws and
                // ends parsing, so rdb gets no reservation list at all.
                JSONArray obj1 = new JSONArray(itemobj.getString("reservation_time"));
                int length1 = obj1.length();
                for (int j = 0; j < length1; j++) {
                    JSONObject itembj1 = (JSONObject) obj1.opt(j);
                    ReservationTimeBean tbean = new ReservationTimeBean();
                    tbean.setReservation_info_id(itembj1.optString("reservation_info_id", ""));
                    tbean.SetReservation_info_date(itembj1.optString("reservation_info_date", ""));
                    tbean.setReservation_info_status(itembj1.optString("reservation_info_status", ""));
                    tbean.setReservation_info_times(itembj1.optString("reservation_info_times", ""));
                    reservation_time.add(tbean);
                }
                bean.setReservation_time(reservation_time);
                reservation.add(bean);
            }

            // Attached only after every reservation and its time slots have parsed.
            rdb.setReservation(reservation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rdb;
    }

    /**
     * 获取银行卡列表
     */

    public static BankCardList getbank_card_list(String jsonstr) {
        BankCardList bankCardList = new BankCardList();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // "userprice" is read from the top level of the reply, not from "query" or "backlist".
            bankCardList.setUserprice(object.optString("userprice", ""));
            ArrayList<WithdrawBean> withdrawBeans = new ArrayList<WithdrawBean>();
            JSONArray obj = new JSONArray(object.getString("backlist"));
            int length = obj.length();
            for (int i = 0; i < length; i++) {
                WithdrawBean bean = new WithdrawBean();
                JSONObject itemobj = (JSONObject) obj.opt(i);
                // The server's bank_card_* fields map onto the withdraw_* fields of WithdrawBean.
                bean.setWithdraw_id(itemobj.optString("bank_card_id", ""));
                bean.setWithdraw_bank(itemobj.optString("bank_name", ""));
                bean.setType(itemobj.optString("bank_card_type", ""));
                bean.setWithdraw_card(itemobj.optString("bank_card_number", ""));
                bean.setWithdraw_user(itemobj.optString("bank_card_name", ""));
                withdrawBeans.add(bean);
            }
            // The card list is attached only after the whole "backlist" array has parsed. On
            // failure, userprice may already be set.
            bankCardList.setWithdrawBeans(withdrawBeans);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankCardList;
    }

    /**
     * 获取医生可预约的时间数组
     */
    public static ArrayList<String> getWeekTimeList(String jsonstr) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // Each element must be an object, and its "date" is taken as a string. A missing
            // "date" gives "".
            JSONArray obj = new JSONArray(object.getString("date_line"));
            for (int i = 0; i < obj.length(); i++) {
                list.add(((JSONObject) obj.opt(i)).optString("date", ""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取分组列表
     */
    public static ArrayList<OffLineBean> getOcGroup(String jsonstr) {
        ArrayList<OffLineBean> list = new ArrayList<OffLineBean>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // Reads the same "oc" array as getOcList but maps only the invite status fields.
            JSONArray obj = new JSONArray(object.getString("oc"));
            for (int i = 0; i < obj.length(); i++) {
                OffLineBean bean = new OffLineBean();
                JSONObject item = (JSONObject) obj.opt(i);
                bean.setInvite(item.optString("invite", ""));
                // The server keys are spelled "cancel", while the setters are spelled "cancle".
                bean.setInvite_cancle(item.optString("invite_cancel", ""));
                bean.setInvite_order(item.optString("invite_order", ""));
                bean.setInvite_order_cancle(item.optString("invite_order_cancel", ""));
                bean.setInvite_order_overdue(item.optString("invite_order_overdue", ""));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 获取分组列表
     */
    public static ArrayList<OfflineOCGroup> getOcList(String jsonstr) {
        ArrayList<OfflineOCGroup> list = new ArrayList<OfflineOCGroup>();
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONArray obj = new JSONArray(object.getString("oc"));
            for (int i = 0; i < obj.length(); i++) {
                JSONObject ocgroupitem = (JSONObject) obj.opt(i);
                // The last constructor argument is always null here. Only the member fields from
                // the "oc" element are filled.
                OfflineOCGroup ocGroups = new OfflineOCGroup(ocgroupitem.optString("oc_id", ""), ocgroupitem.optString("oc_name", ""),
                        ocgroupitem.optString("oc_phone", ""), ocgroupitem.optString("oc_sex", ""),
                        ocgroupitem.optString("oc_img", ""), ocgroupitem.optString("oc_team", ""), null);

                list.add(ocGroups);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns the top-level "weixinqr" value. The result is "" when the key is absent or the reply
     * does not parse, and run_number in Util is set only in the first case.
     */
    public static String getCode(String jsonstr) {
        String code = "";
        try {
            JSONObject object = new JSONObject(jsonstr);
            JSONObject numberjsonObject = object.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            code = object.optString("weixinqr", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Reads data.ehr.id and leaves Util untouched. A missing "data" or "ehr" object throws, so the
     * method returns "".
     */
    public static String getEhrId(String jsonstr) {
        String code = "";
        try {
            JSONObject object = new JSONObject(jsonstr);
            // optString without a default returns "" when "id" is absent.
            code = object.getJSONObject("data").getJSONObject("ehr").optString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Fills the given bean in place and returns nothing. A null dataObj leaves the bean unchanged,
     * and absent keys read as "".
     */
    public static void json2PersonalDoctorServiceBean(JSONObject dataObj, PersonalDoctorServiceBean personalDocterServiceBean) {
        if (dataObj != null) {
            personalDocterServiceBean.walletAvailableBlance = dataObj.optString("walletAvailableBlance");
            personalDocterServiceBean.availableCouponTotal = dataObj.optString("availableCouponTotal");
            JSONArray serviceListObj = dataObj.optJSONArray("serviceList");
            if (serviceListObj != null) {
                // The old list is cleared only when "serviceList" is present. If the key is
                // absent, the services from an earlier fill stay in place.
                personalDocterServiceBean.serviceList.clear();
                for (int i = 0; i < serviceListObj.length(); i++) {
                    // An element that is not an object yields null here, and the optString calls
                    // below then throw NullPointerException.
                    JSONObject serviceBeanObj = serviceListObj.optJSONObject(i);
                    PersonalDoctorServiceBean.ServiceBean serviceBean = new PersonalDoctorServiceBean.ServiceBean();
                    serviceBean.serviceId = serviceBeanObj.optString("serviceId");
                    serviceBean.serviceName = serviceBeanObj.optString("serviceName");
                    serviceBean.imgUrl = serviceBeanObj.optString("imgUrl");
                    serviceBean.serviceDesc = serviceBeanObj.optString("serviceDesc");
                    serviceBean.price = serviceBeanObj.optString("price");
                    serviceBean.discountPrice = serviceBeanObj.optString("discountPrice");
                    serviceBean.servicePeriod = serviceBeanObj.optString("servicePeriod");
                    serviceBean.unitType = serviceBeanObj.optString("unitType");
                    serviceBean.isTimelimit = serviceBeanObj.optString("isTimelimit");
                    serviceBean.endDate = serviceBeanObj.optString("endDate");
                    personalDocterServiceBean.serviceList.add(serviceBean);
                }
            }

            // Order fields are overwritten only when "order" is present, so otherwise the values
            // from an earlier fill remain. The bean's order object must already exist.
            JSONObject orderObj = dataObj.optJSONObject("order");
            if (orderObj != null) {
                personalDocterServiceBean.order.uid = orderObj.optString("uid");
                personalDocterServiceBean.order.amount = orderObj.optString("amount");
                personalDocterServiceBean.order.payAmount = orderObj.optString("payAmount");
                personalDocterServiceBean.order.favourableAmount = orderObj.optString("favourableAmount");
                personalDocterServiceBean.order.callbackClassId = orderObj.optString("callbackClassId");
                personalDocterServiceBean.order.bizId = orderObj.optString("bizId");
            }
        }

    }

    /**
     * Writes into the given bean and returns that same bean. A null jsonObj returns it unchanged.
     */
    public static ClinicDoctorBean json2ClinicDoctorBean(JSONObject jsonObj, ClinicDoctorBean bean) {
        if (jsonObj != null) {
            bean.doctor_name = jsonObj.optString("doctorName");
            bean.professional = jsonObj.optString("professional");
            bean.department = jsonObj.optString("medicaldeptName");
            bean.visit_hospital = jsonObj.optString("hospitalName");
            bean.doctor_tag_ids = jsonObj.optString("doctorTags");
            bean.star = jsonObj.optString("doctorStar");
            // The displayed price is the "discountPrice" value, not the list price.
            bean.user_outpatient_price = jsonObj.optString("discountPrice");
            bean.user_outpatient_unit = jsonObj.optString("serviceUnit");
            // The suffix is always appended. With "buyCount" 12 this gives "12人已购买", and with the
            // key absent it gives only "人已购买".
            bean.service_count = jsonObj.optString("buyCount") + "人已购买";
            // hospital_grade is taken from "isTop".
            bean.hospital_grade = jsonObj.optString("isTop");
            bean.doctor_photo = jsonObj.optString("doctorPhoto");
            bean.doctor_id = jsonObj.optString("doctorId");
        }
        return bean;
    }

    /**
     * 获取关注医生列表
     */
    public static ArrayList<ClinicDoctorBean> getAttentionClinicDoctorBeanList(JSONArray jsonArray) {
        ArrayList<ClinicDoctorBean> list = new ArrayList<ClinicDoctorBean>();
        // A null array gives an empty list.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                ClinicDoctorBean bean = new ClinicDoctorBean();
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                // A non-object element makes optJSONObject return null, and json2ClinicDoctorBean
                // then leaves the fresh bean at its defaults. That bean is still added, so the
                // list always has one entry per array element.
                json2ClinicDoctorBean(jsonObj, bean);
                list.add(bean);
            }
        }
        return list;
    }

}
