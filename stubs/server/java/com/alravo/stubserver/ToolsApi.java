// Stand-in server routes for the tools: "can I eat it" foods, recipes, nutrition (legacy PHP-style food
// hosts), the pregnancy knowledge pages and each user's uploaded BMI weight records.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.alravo.stubserver.StubServer.*;

final class ToolsApi {
    private ToolsApi() {}

    static void routes(final StubServer s) {
        // ---- legacy PHP bodies ({query, <entity>:{count,item}})
        s.route("php:eat_class.php", r -> legacy("eat_class", items(r, s.cat("eatClasses"))));
        s.route("php:eat_list.php", r -> legacy("eat_list", items(r, search(filter(s.cat("foods"), "eat_class_id", r.p("eat_class_id")), r.p("keyword"), "food_name", "food_alias"))));
        // main_id "" asks for the top level, otherwise for the classes under that class
        s.route("php:recipes_class.php", r -> legacy("recipes_class", items(r, exact(s.cat("recipeClasses"), "main_id", r.p("main_id")))));
        s.route("php:recipes.php", r -> legacy("eat_list", items(r, search(filter(s.cat("recipes"), "recipes_class_id", r.p("recipes_class_id")), r.p("keyword"), "recipes_name"))));
        s.route("php:nutrition_class.php", r -> legacy("nutrition_class", items(r, s.cat("nutritionClasses"))));
        s.route("php:nutrition.php", r -> legacy("nutrition_list", items(r, search(filter(s.cat("nutritions"), "nutrition_class_id", r.p("nutrition_class_id")), r.p("keyword"), "nutrition_name"))));
        // ---- the user's BMI records: version "" until the app has uploaded its bmi.txt
        s.route("php:bmi_check.php", r -> legacy("bmi", bmi(s, r.uid())));
        s.route("php:bmi_add.php", r -> {
            String uid = r.uid();
            List<Part> f = r.files(null);
            if (!f.isEmpty()) {
                JSONObject b = s.find("bmi", "uid", uid);
                if (b == null) b = s.add("bmi", "id", uid, new JSONObject());
                b.put("bim_file", s.saveFile(f.get(0)));
                b.put("bim_version", r.p("version"));
            }
            return legacy("bmi", bmi(s, uid));
        });
        s.route("php:knowledge_info.php", r -> {
            List<JSONObject> l = s.cat("knowledge");
            int i = 0;
            for (int k = 0; k < l.size(); k++)
                if (l.get(k).getString("week").equals(r.p("week")) && (r.p("day").isEmpty() || l.get(k).getString("day").equals(r.p("day")))) { i = k; break; }
            JSONObject cur = l.get(i);
            return legacy("knowledge", o("url", cur.getString("url"), "title", cur.getString("title"), "day", cur.getString("day"), "week", cur.getString("week"),
                    "up", i > 0 ? l.get(i - 1) : cur, "next", i + 1 < l.size() ? l.get(i + 1) : cur));
        });
    }

    static JSONObject bmi(StubServer s, String uid) {
        JSONObject b = s.find("bmi", "uid", uid);
        return o("bim_version", b == null ? "" : b.getString("bim_version"), "bim_file", b == null ? "" : b.getString("bim_file"));
    }

    /** Keeps the items whose field equals value, an empty value included. */
    static List<JSONObject> exact(List<JSONObject> l, String field, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject x : l) if (value.equals(x.getString(field) == null ? "" : x.getString(field))) out.add(x);
        return out;
    }
}
