/*
 * Public fields only: two ints defaulting to 0 and a list that starts null.
 */
package com.alravo.client.model;

import java.util.List;

public class QuestionEntityObj {
    public int totalPage;
    public int count;
    public List<QuestionEntity> questinList;
}
