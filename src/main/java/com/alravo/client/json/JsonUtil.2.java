package com.alravo.client.json;
import com.alravo.client.model.App_recommend;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.Courseware;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_News;
import com.alravo.client.model.Interrogation;
import com.alravo.client.model.Question;
import com.alravo.client.model.SchoolComment;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static parsers that read JSON strings and build lists or single model objects
// for classrooms, coursewares, doctors and related data.
public class JsonUtil {

//	================================ Classroom list ==================================
	// Reads a classroom list from the query, then fills the classroom array.
	public static ArrayList<Classroom> getClassroomList(String jsonstr) {
		// The list is created before parsing, so this method never returns null. On a
		// JSONException it returns the items added before the failure, which may be none.
		ArrayList<Classroom> classrooms = new ArrayList<Classroom>();
		Classroom classroom;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            // Util's run_number and run_mess are set before the classroom section is read. A
            // response without "classroom" still updates them. They are static and overwritten by
            // every parser in this class, so callers read them from Util after the call.
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

            JSONObject newsjsonObject = jsonObject.getJSONObject("classroom");
            String count = newsjsonObject.optString("count", "");
            // count is stored in Util as the raw string. A missing key stores "" rather than
            // keeping the previous count.
            Util.setCount(count);

            // "item" must be present and hold array text. Otherwise a JSONException ends parsing
            // here and the empty list is returned.
            JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
            for (int i = 0; i < jsonArray.length(); i++) {
                classroom = new Classroom();

                // Each element must be a JSON object. Any other value makes this cast throw
                // ClassCastException, which the JSONException handler below does not catch.
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                // optString with a "" default turns missing keys into "", so the setters never
                // receive null from these reads.
                classroom.setClassroom_id(jsonObj
                        .optString("classroom_id", ""));
                classroom.setClassroom_name(jsonObj.optString(
                        "classroom_name", ""));
                classroom.setNike_name(jsonObj.optString("nike_name", ""));
                classroom.setUser_id(jsonObj.optString("user_id", ""));
                classroom.setClassroom_photo(jsonObj.optString(
                        "classroom_photo", ""));
                classroom.setHospital_name(jsonObj
                        .optString("hospital_name", ""));
                classroom.setHospital_id(jsonObj.optString("hospital_id", ""));
                classroom.setClassroom_date(jsonObj.optString(
                        "classroom_date", ""));
                classroom.setClassroom_end_date(jsonObj.optString(
                        "classroom_end_date", ""));
                // The hospital_city field is filled from the "hospital_province" key.
                classroom.setHospital_city(jsonObj.optString(
                        "hospital_province", ""));
                classroom.setClassroom_share_count(jsonObj.optString(
                        "classroom_share_count", ""));
                classrooms.add(classroom);
            }
        } catch (JSONException e) {
            // The error is only printed. The caller gets the same empty or partial list as for a
            // response with no items.
            e.printStackTrace();
        }
        return classrooms;
    }

    // ============== Courseware list ==================================
    // Reads a courseware list from the query, then fills the courseware array.
    public static ArrayList<Courseware> getCoursewareList(String jsonstr) {
        ArrayList<Courseware> coursewares = new ArrayList<Courseware>();
        Courseware courseware;
        try {
			JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // The "courseware" array sits at the top level with no count, so Util.setCount is not
            // called. Util keeps the count from an earlier parse.
            JSONArray cjsonArray = new JSONArray(jsonObject
                    .getString("courseware"));
            for (int i = 0; i < cjsonArray.length(); i++) {
                courseware = new Courseware();
                // Elements that are not JSON objects throw ClassCastException here, which escapes
                // the catch below.
                JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                courseware.setCourseware_id(jsonObj.optString("courseware_id",
                        ""));
                courseware.setCourseware_info(jsonObj.optString(
                        "courseware_info", ""));
                courseware.setCourseware_name(jsonObj.optString(
                        "courseware_name", ""));
                courseware.setCourseware_pdf(jsonObj
                        .optString("courseware_pdf", ""));
                courseware.setCourseware_photo(jsonObj.optString(
                        "courseware_photo", ""));
                coursewares.add(courseware);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coursewares;
    }

    //================== Doctor news list ===============================
    public static ArrayList<Doctor_News> getListcDoctor_Newse(String jsonstr) {
        ArrayList<Doctor_News> doctor_News = new ArrayList<Doctor_News>();
        Doctor_News doctor_New;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

            // The count comes from the "doctor_news" object. A missing "doctor_news" throws before
            // any item is read.
            JSONObject jsonObject1 = jsonObject.getJSONObject("doctor_news");
            String count = jsonObject1.optString("count", "");
            Util.setCount(count);


            JSONArray cjsonArray = null;
            if (jsonObject.optString("item") != null) {
                cjsonArray = new JSONArray(jsonObject.getString("item"));
                for (int i = 0; i < cjsonArray.length(); i++) {
                    doctor_New = new Doctor_News();
                    JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                    // Only the id is copied into each Doctor_News.
                    doctor_New.setDoctor_news_id(jsonObj.optString("doctor_news_id", ""));
                    doctor_News.add(doctor_New);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doctor_News;
    }
//==========================获取最新的课件表===================================
    public static ArrayList<Courseware> getListcCourseware(String jsonstr) {
        ArrayList<Courseware> coursewares = new ArrayList<Courseware>();
        Courseware courseware;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            // Like getCoursewareList, this reads the top-level "courseware" array and leaves
            // Util's count unchanged.
            JSONArray cjsonArray = null;
            if (jsonObject.optString("courseware") != null) {
                cjsonArray = new JSONArray(jsonObject.getString("courseware"));
                for (int i = 0; i < cjsonArray.length(); i++) {
                    courseware = new Courseware();
                    JSONObject jsonObj = (JSONObject) cjsonArray.opt(i);
                    courseware.setCourseware_id(jsonObj.optString("courseware_id",
                            ""));
                    courseware.setCourseware_info(jsonObj.optString(
                            "courseware_info", ""));
                    courseware.setCourseware_name(jsonObj.optString(
                            "courseware_name", ""));
                    courseware.setCourseware_pdf(jsonObj
                            .optString("courseware_pdf", ""));
                    courseware.setCourseware_photo(jsonObj.optString(
                            "courseware_photo", ""));
                    coursewares.add(courseware);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coursewares;
    }

    //================================ School comment list ==================================
	// Reads a school comment list from the classroom comment query, then fills the array.
	public static ArrayList<SchoolComment> getSchoolCommentList(String jsonstr) {
		// Same contract as the other list parsers: never null, and partial on a JSONException.
		ArrayList<SchoolComment> schoolComments = new ArrayList<SchoolComment>();
		SchoolComment classroom;
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            JSONObject numberjsonObject = jsonObject.getJSONObject("query");
            Util.setRun_number(numberjsonObject.optString("run_number", ""));
            Util.setRun_mess(numberjsonObject.optString("run_mess", ""));
            JSONObject newsjsonObject = jsonObject
                    .getJSONObject("classroom_comment");
            String count = newsjsonObject.optString("count", "");
            // The count is taken from the "classroom_comment" object, not from "query".
            Util.setCount(count);

            // Items come from "classroom_comment"."item". A missing key leaves the list empty.
            JSONArray jsonArray = new JSONArray(newsjsonObject.getString("item"));
            for (int i = 0; i < jsonArray.length(); i++) {
                classroom = new SchoolComment();
                JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
                classroom.setClassroom_comment_id(jsonObj.optString(
                        "classroom_comment_id", ""));
                classroom.setClassroom_comment_txt(jsonObj.optString(
                        "classroom_comment_txt", ""));
                classroom.setClassroom_comment_photo1(jsonObj.optString(
                        "classroom_comment_photo1", ""));
                classroom.setNike_name(jsonObj.optString("nike_name", ""));
                classroom.setUser_photo(jsonObj.optString("user_photo", ""));
                classroom.setUser_id(jsonObj.optString("user_id", ""));
                // Reply fields ("_h_" keys) are stored flat in the same item as the comment. Each
                // SchoolComment therefore carries at most one reply, and a comment without one
                // gets "" for these fields.
                classroom.setClassroom_comment_h_txt(jsonObj.optString("classroom_comment_h_txt", ""));
                // Heights are kept as strings. Any numeric conversion happens where they are used.
                classroom.setClassroom_comment_height(jsonObj.optString("classroom_comment_height", ""));
                //===========回复的头像
                classroom.setUser_h_photo(jsonObj.optString("user_h_photo", ""));
                classroom.setClassroom_comment_h_height(jsonObj.optString("classroom_comment_h_height", ""));
                //获取回复id
                classroom.setClassroom_comment_h_id(jsonObj.optString("classroom_comment_h_id", ""));
                classroom.setClassroom_comment_h_time(jsonObj.optString("classroom_comment_h_time", ""));

                classroom.setNike_h_name(jsonObj.optString("nike_h_name"
                        , ""));
                schoolComments.add(classroom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return schoolComments;
    }

    //================================ Get classroom details ==================================
	// Reads the classroom details and stores them in a Classroom object.
	public static Classroom getClassroom(String jsonstr) {
		// A Classroom is always returned, never null. If a JSONException occurs, fields read
		// before it stay set and later fields keep whatever the Classroom constructor gives them.
		Classroom classroom = new Classroom();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			// Here "classroom" is a single object with the fields directly on it, not the
			// count/item wrapper that getClassroomList expects.
			JSONObject newsjsonObject = jsonObject.getJSONObject("classroom");

			classroom.setClassroom_id(newsjsonObject
					.optString("classroom_id", ""));
			classroom.setClassroom_name(newsjsonObject.optString(
					"classroom_name", ""));
			classroom.setClassroom_info(newsjsonObject.optString(
					"classroom_info", ""));
			// The user_info field is filled from the "user_memo" key.
			classroom.setUser_info(newsjsonObject.optString("user_memo", ""));
			classroom.setUser_id(newsjsonObject.optString("user_id", ""));
			classroom.setClassroom_photo(newsjsonObject.optString(
					"classroom_photo", ""));
			classroom.setHospital_name(newsjsonObject.optString("hospital_name",
					""));

			classroom.setClassroom_date(newsjsonObject.optString(
					"classroom_date", ""));
			classroom.setClassroom_end_date(newsjsonObject.optString(
					"classroom_end_date", ""));
			// The key is "classroom_addcess" as sent, and it must match exactly for the value to
			// be read.
			classroom.setClassroom_addcess(newsjsonObject.optString(
					"classroom_addcess", ""));
			classroom.setNike_name(newsjsonObject.optString("nike_name", ""));
			classroom.setTotalrows_user(newsjsonObject
					.optString("totalrows_user", ""));
			classroom.setUser_photo(newsjsonObject.optString("user_photo", ""));

			classroom.setClassroom_url(newsjsonObject.optString(
					"classroom_url", ""));
			classroom.setCheck_user(newsjsonObject.optString("check_user", ""));
			classroom.setClassroom_share_count(newsjsonObject.optString(
					"classroom_share_count", ""));
			classroom.setClassroom_comment_count(newsjsonObject.optString(
					"classroom_comment_count", ""));
			classroom.setClassroom_like_count(newsjsonObject.optString(
					"classroom_like_count", ""));
			classroom.setInsert_user(newsjsonObject.optString("insert_user", ""));
			classroom.setClassroom_like_if(newsjsonObject.optString(
					"classroom_like_if", ""));
			// The insert time is stored as text without parsing, so any format the server sends is
			// kept unchanged.
			classroom.setClassroom_insert_time(newsjsonObject.optString("classroom_insert_time",""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return classroom;
	}

	// ===================== Study list ==============================
	// Reads the user list and fills the question array.
	public static ArrayList<Question> getStudyList(String jsonstr) {
		ArrayList<Question> questions = new ArrayList<Question>();
		Question question;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			// Entries of "user_list" become Question objects that hold only the four user fields
			// below.
			JSONObject newsjsonObject = jsonObject
					.getJSONObject("user_list");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			// A missing "item" in "user_list" ends parsing with whatever was added so far, which
			// is nothing at this point.
			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				question = new Question();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				question.setUser_id(jsonObj.optString("user_id", ""));
				question.setNike_name(jsonObj.optString("nike_name", ""));
				question.setUser_photo(jsonObj.optString("user_photo", ""));
				question.setUser_role_type(jsonObj.optString("user_role_type", ""));
				questions.add(question);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return questions;
	}

	// =================== Expert column data ==============================
	// Reads the expert list and fills the doctor array.
	public static ArrayList<Doctor> getDoctorList(String jsonstr) {
		ArrayList<Doctor> doctors = new ArrayList<Doctor>();
		Doctor doctor;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			JSONObject newsjsonObject = jsonObject
					.getJSONObject("specialist");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				doctor = new Doctor();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// The doctor id and name come from the generic "user_id" and "nike_name" keys.
				doctor.setDoctor_id(jsonObj.optString("user_id", ""));
				doctor.setDoctor_name(jsonObj.optString("nike_name", ""));
				doctor.setUser_authority(jsonObj
						.optString("user_authority", ""));
				doctor.setDoctor_photo(jsonObj.optString("user_photo", ""));
				doctor.setDoctor_hospital_name(jsonObj.optString(
						"hospital_name", ""));
				doctor.setJob_adept(jsonObj.optString("job_adept", ""));
				doctor.setJob_office(jsonObj.optString("job_office", ""));
				doctor.setJob_title(jsonObj.optString("job_title", ""));

				doctor.setStar(jsonObj.optString("star", ""));
				doctor.setQuestion_count(jsonObj.optString("question_count", ""));

				// Outpatient fields are read only in this parser. getAuthorityList does not set
				// them.
				doctor.setUser_outpatient(jsonObj.optString("user_outpatient", ""));
				doctor.setUser_outpatient_price(jsonObj.optString("user_outpatient_price", ""));

				// optJSONObject returns null when the key is absent or its value is not an object.
				// That makes the getJSONObject call below unable to throw. A doctor without this
				// object keeps no Interrogation set.
				if (jsonObj.optJSONObject("interrogation") != null) {
					JSONObject interrogationjsonObject = jsonObj
							.getJSONObject("interrogation");

					Interrogation interrogation = new Interrogation();
					interrogation.setInterrogation_yytime(interrogationjsonObject.optString("interrogation_yytime", ""));
					interrogation.setInterrogation_startime(interrogationjsonObject.optString("interrogation_startime", ""));
					interrogation.setInterrogation_endtime(interrogationjsonObject.optString("interrogation_endtime", ""));
					interrogation.setInterrogation_id(interrogationjsonObject.optString("interrogation_id", ""));
					interrogation.setInterrogation_user(interrogationjsonObject.optString("interrogation_user", ""));
					interrogation.setInterrogation_user_y(interrogationjsonObject.optString("interrogation_user_y", ""));
					interrogation.setUser(interrogationjsonObject.optString("user", ""));
					doctor.setInterrogation(interrogation);
				}

				doctors.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctors;
	}

	// =================== Authority ==============================
	// Reads the authority list and fills the doctor array.
	public static ArrayList<Doctor> getAuthorityList(String jsonstr) {
		ArrayList<Doctor> doctors = new ArrayList<Doctor>();
		Doctor doctor;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			// Items under "authority" use the same doctor fields and optional "interrogation"
			// object as getDoctorList.
			JSONObject newsjsonObject = jsonObject
					.getJSONObject("authority");
			String count = newsjsonObject.optString("count", "");
			Util.setCount(count);

			jsonArray = new JSONArray(newsjsonObject.getString("item"));
			for (int i = 0; i < jsonArray.length(); i++) {
				doctor = new Doctor();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				doctor.setDoctor_id(jsonObj.optString("user_id", ""));
				doctor.setDoctor_name(jsonObj.optString("nike_name", ""));
				doctor.setUser_authority(jsonObj
						.optString("user_authority", ""));
				doctor.setDoctor_photo(jsonObj.optString("user_photo", ""));
				doctor.setDoctor_hospital_name(jsonObj.optString(
						"hospital_name", ""));
				doctor.setJob_adept(jsonObj.optString("job_adept", ""));
				doctor.setJob_office(jsonObj.optString("job_office", ""));
				doctor.setJob_title(jsonObj.optString("job_title", ""));

				doctor.setStar(jsonObj.optString("star", ""));
				doctor.setQuestion_count(jsonObj.optString("question_count", ""));

				// The same guard as in getDoctorList applies: the interrogation is attached only
				// when the value is a JSON object.
				if (jsonObj.optJSONObject("interrogation") != null) {
					JSONObject interrogationjsonObject = jsonObj
							.getJSONObject("interrogation");

					Interrogation interrogation = new Interrogation();
					interrogation.setInterrogation_yytime(interrogationjsonObject.optString("interrogation_yytime", ""));
					interrogation.setInterrogation_startime(interrogationjsonObject.optString("interrogation_startime", ""));
					interrogation.setInterrogation_endtime(interrogationjsonObject.optString("interrogation_endtime", ""));
					interrogation.setInterrogation_id(interrogationjsonObject.optString("interrogation_id", ""));
					interrogation.setInterrogation_user(interrogationjsonObject.optString("interrogation_user", ""));
					interrogation.setInterrogation_user_y(interrogationjsonObject.optString("interrogation_user_y", ""));
					interrogation.setUser(interrogationjsonObject.optString("user", ""));
					doctor.setInterrogation(interrogation);
				}

				doctors.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return doctors;
	}

	// =================== Application recommendation ==========================
	// Reads the app recommendation list and fills the app_recommend array,
	// skipping entries without an Android URL.
	public static ArrayList<App_recommend> getApp_recommendList(String jsonstr) {
		ArrayList<App_recommend> app_recommends = new ArrayList<App_recommend>();
		App_recommend app_recommend;
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonstr);
			JSONObject numberjsonObject = jsonObject.getJSONObject("query");
			Util.setRun_number(numberjsonObject.optString("run_number", ""));
			Util.setRun_mess(numberjsonObject.optString("run_mess", ""));

			// "app_recommend" is a top-level array with no count, so Util's count is left
			// unchanged.
			jsonArray = new JSONArray(jsonObject.getString("app_recommend"));

			for (int i = 0; i < jsonArray.length(); i++) {
				// A new object is built for every element, but it is added only when it passes the
				// URL check below.
				app_recommend = new App_recommend();
				JSONObject jsonObj = (JSONObject) jsonArray.opt(i);
				// The "" default makes a missing key and an empty URL behave alike: both skip the
				// entry. For example, three entries where one has no "app_recommend_android_url"
				// give a list of two.
				if (!jsonObj.optString("app_recommend_android_url", "").equals("")) {
					app_recommend
							.setApp_recommend_name(jsonObj.optString(
									"app_recommend_name", ""));
					app_recommend.setApp_recommend_ico(jsonObj.optString(
							"app_recommend_ico", ""));
					app_recommend
							.setApp_recommend_android_url(jsonObj.optString(
									"app_recommend_android_url", ""));
					app_recommend.setApp_recommend_memo(jsonObj.optString(
							"app_recommend_memo", ""));
					app_recommends.add(app_recommend);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return app_recommends;
	}

}
