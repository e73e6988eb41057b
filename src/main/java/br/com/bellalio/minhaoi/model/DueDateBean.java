/*
 * Holds due-date data: descriptive texts, the current, new and closing dates, a cpf, an optional
 * error Message and two sorted maps of due-date combinations, one for the current month and one
 * for the next. It is a plain Serializable bean with no logic; each getter returns the stored
 * reference and each setter replaces it.
 */
package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.TreeMap;

public class DueDateBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization of this bean compatible across compatible
     * field changes.
     */
    private static final long serialVersionUID = -1703128037746542678L;
    @Expose
    private String closingDate;
    private String comboDueDateDescription;
    private String cpf;
    private String cpfDescription;
    @Expose
    private String currentDueDate;
    private String currentDueDateDescription;
    /**
     * Java serialization of this bean succeeds only if the Message stored here is itself
     * serializable.
     */
    private Message error;
    private String explanationText;
    private String finalDateDescription;
    private String formattedTerminal;
    @Expose
    private String newDueDate;
    /**
     * Primitive booleans such as this one and octProduct are false until set.
     */
    @Expose
    private boolean nextMonthDueDate;
    private String octExplanationText;
    private String octObsExplanationText;
    private boolean octProduct;
    private String planName;
    /**
     * TreeMap keeps keys in ascending order, so keys put in as 15, 5, 10 are iterated as 5, 10,
     * 15.
     */
    private TreeMap<Integer, Integer> possibleCombinationsOfDueDateCurrentMonth;
    private TreeMap<Integer, Integer> possibleCombinationsOfDueDateNextMonth;
    private String title;

    public String getClosingDate() {
        return this.closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPlanName() {
        return this.planName;
    }

    public String getFormattedTerminal() {
        return this.formattedTerminal;
    }

    public String getCpfDescription() {
        return this.cpfDescription;
    }

    public String getCpf() {
        return this.cpf;
    }

    public String getCurrentDueDateDescription() {
        return this.currentDueDateDescription;
    }

    public String getCurrentDueDate() {
        return this.currentDueDate;
    }

    /**
     * Returns the live map, so changes made by the caller show up in the bean.
     */
    public TreeMap<Integer, Integer> getPossibleCombinationsOfDueDateCurrentMonth() {
        return this.possibleCombinationsOfDueDateCurrentMonth;
    }

    public TreeMap<Integer, Integer> getPossibleCombinationsOfDueDateNextMonth() {
        return this.possibleCombinationsOfDueDateNextMonth;
    }

    public String getComboDueDateDescription() {
        return this.comboDueDateDescription;
    }

    public String getFinalDateDescription() {
        return this.finalDateDescription;
    }

    public String getExplanationText() {
        return this.explanationText;
    }

    public boolean isOctProduct() {
        return this.octProduct;
    }

    public String getOctExplanationText() {
        return this.octExplanationText;
    }

    public String getOctObsExplanationText() {
        return this.octObsExplanationText;
    }

    public String getNewDueDate() {
        return this.newDueDate;
    }

    public void setNewDueDate(String newDueDate) {
        this.newDueDate = newDueDate;
    }

    public boolean isNextMonthDueDate() {
        return this.nextMonthDueDate;
    }

    public void setNextMonthDueDate(boolean nextMonthDueDate) {
        this.nextMonthDueDate = nextMonthDueDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setFormattedTerminal(String formattedTerminal) {
        this.formattedTerminal = formattedTerminal;
    }

    public void setCpfDescription(String cpfDescription) {
        this.cpfDescription = cpfDescription;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setCurrentDueDateDescription(String currentDueDateDescription) {
        this.currentDueDateDescription = currentDueDateDescription;
    }

    /**
     * Keeps the given map itself; later changes to it are seen through the getter.
     */
    public void setPossibleCombinationsOfDueDateCurrentMonth(TreeMap<Integer, Integer> possibleCombinationsOfDueDateCurrentMonth) {
        this.possibleCombinationsOfDueDateCurrentMonth = possibleCombinationsOfDueDateCurrentMonth;
    }

    public void setPossibleCombinationsOfDueDateNextMonth(TreeMap<Integer, Integer> possibleCombinationsOfDueDateNextMonth) {
        this.possibleCombinationsOfDueDateNextMonth = possibleCombinationsOfDueDateNextMonth;
    }

    public void setComboDueDateDescription(String comboDueDateDescription) {
        this.comboDueDateDescription = comboDueDateDescription;
    }

    public void setFinalDateDescription(String finalDateDescription) {
        this.finalDateDescription = finalDateDescription;
    }

    public void setExplanationText(String explanationText) {
        this.explanationText = explanationText;
    }

    public void setOctProduct(boolean octProduct) {
        this.octProduct = octProduct;
    }

    public void setOctExplanationText(String octExplanationText) {
        this.octExplanationText = octExplanationText;
    }

    public void setOctObsExplanationText(String octObsExplanationText) {
        this.octObsExplanationText = octObsExplanationText;
    }

    public void setCurrentDueDate(String currentDueDate) {
        this.currentDueDate = currentDueDate;
    }

    public Message getError() {
        return this.error;
    }

    public void setError(Message error) {
        this.error = error;
    }
}
