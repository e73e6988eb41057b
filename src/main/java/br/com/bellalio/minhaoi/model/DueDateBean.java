package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.TreeMap;

public class DueDateBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps old serialized instances readable after compatible field
     * changes. Changing it breaks deserialization of those instances.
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
    private Message error;
    private String explanationText;
    private String finalDateDescription;
    private String formattedTerminal;
    @Expose
    private String newDueDate;
    @Expose
    private boolean nextMonthDueDate;
    private String octExplanationText;
    private String octObsExplanationText;
    private boolean octProduct;
    private String planName;
    /**
     * TreeMap keeps keys in ascending order, so iterating yields the combinations sorted by key.
     */
    private TreeMap<Integer, Integer> possibleCombinationsOfDueDateCurrentMonth;
    private TreeMap<Integer, Integer> possibleCombinationsOfDueDateNextMonth;
    private String title;

    public String getClosingDate() {
        return this.closingDate;
    }

    public void setClosingDate(String closingDate2) {
        this.closingDate = closingDate2;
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
     * Returns the stored map itself, not a copy, so caller changes affect this bean. It may be
     * null.
     */
    public TreeMap<Integer, Integer> getPossibleCombinationsOfDueDateCurrentMonth() {
        return this.possibleCombinationsOfDueDateCurrentMonth;
    }

    /**
     * Also returns the live map, or null if never set.
     */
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

    public void setNewDueDate(String newDueDate2) {
        this.newDueDate = newDueDate2;
    }

    public boolean isNextMonthDueDate() {
        return this.nextMonthDueDate;
    }

    public void setNextMonthDueDate(boolean nextMonthDueDate2) {
        this.nextMonthDueDate = nextMonthDueDate2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setPlanName(String planName2) {
        this.planName = planName2;
    }

    public void setFormattedTerminal(String formattedTerminal2) {
        this.formattedTerminal = formattedTerminal2;
    }

    public void setCpfDescription(String cpfDescription2) {
        this.cpfDescription = cpfDescription2;
    }

    public void setCpf(String cpf2) {
        this.cpf = cpf2;
    }

    public void setCurrentDueDateDescription(String currentDueDateDescription2) {
        this.currentDueDateDescription = currentDueDateDescription2;
    }

    public void setPossibleCombinationsOfDueDateCurrentMonth(TreeMap<Integer, Integer> possibleCombinationsOfDueDateCurrentMonth2) {
        this.possibleCombinationsOfDueDateCurrentMonth = possibleCombinationsOfDueDateCurrentMonth2;
    }

    public void setPossibleCombinationsOfDueDateNextMonth(TreeMap<Integer, Integer> possibleCombinationsOfDueDateNextMonth2) {
        this.possibleCombinationsOfDueDateNextMonth = possibleCombinationsOfDueDateNextMonth2;
    }

    public void setComboDueDateDescription(String comboDueDateDescription2) {
        this.comboDueDateDescription = comboDueDateDescription2;
    }

    public void setFinalDateDescription(String finalDateDescription2) {
        this.finalDateDescription = finalDateDescription2;
    }

    public void setExplanationText(String explanationText2) {
        this.explanationText = explanationText2;
    }

    public void setOctProduct(boolean octProduct2) {
        this.octProduct = octProduct2;
    }

    public void setOctExplanationText(String octExplanationText2) {
        this.octExplanationText = octExplanationText2;
    }

    public void setOctObsExplanationText(String octObsExplanationText2) {
        this.octObsExplanationText = octObsExplanationText2;
    }

    public void setCurrentDueDate(String currentDueDate2) {
        this.currentDueDate = currentDueDate2;
    }

    public Message getError() {
        return this.error;
    }

    public void setError(Message error2) {
        this.error = error2;
    }
}
