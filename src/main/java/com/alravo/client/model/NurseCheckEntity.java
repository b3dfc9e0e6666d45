/*
 * Holds page text and two string lists as public fields with no accessors; each stays null until
 * assigned.
 */
package com.alravo.client.model;

import java.util.List;

/**
 * 
 * NurseCheckEntity 任意关怀 -查看任意关怀的服务内容
 * 
 */

public class NurseCheckEntity {
    public String pageText;
    public List<String> upList;
    public List<String> downList;
}
