package com.alravo.client.activity.tools;

import java.util.ArrayList;

/**
 * The class adds nothing to ArrayList.
 */
public class MyArrayList<E> extends ArrayList<E>{
}
