/*
 * Holds an ArrayList of AgentLevel items as content. Unlike the other response classes here, it
 * extends no base response type. toString prints content=null when unset.
 */
package com.solvozo.solvozo.common.httprsp;

import com.solvozo.solvozo.common.entity.AgentLevel;

import java.util.ArrayList;

public class QueryWholesaleAgentsRsp {
    private ArrayList<AgentLevel> content;

    public ArrayList<AgentLevel> getContent() {
        return content;
    }

    public void setContent(ArrayList<AgentLevel> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "QueryWholesaleAgentsRsp{" +
                "content=" + content +
                '}';
    }
}
