/*
 * Holds one question and its answer as plain strings, set once in the constructor and read back
 * through the two getters.
 */
package com.bratalio.android.quotestatus.model;

public class FAQ {

    public String faqQuestion;
    public String faqAnswer;

    public FAQ(String faqQuestion, String faqAnswer) {
        this.faqQuestion = faqQuestion;
        this.faqAnswer = faqAnswer;
    }

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }
}
