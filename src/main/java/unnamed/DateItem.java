package unnamed;

import java.util.Date;

/**
 * One month of the interval picker: its date and text, the start/end days that fall in it (-1 for
 * none; a month inside the interval spans 1 to its last day) and the day last tapped in it.
 */
public class DateItem {
    private Date date;
    private String dateText;
    private int startDay = -1;
    private int endDay = -1;
    private boolean startSelected;
    private boolean endSelected;
    private Date selectedDate;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public boolean isStartSelected() {
        return startSelected;
    }

    public void setStartSelected(boolean startSelected) {
        this.startSelected = startSelected;
    }

    public boolean isEndSelected() {
        return endSelected;
    }

    public void setEndSelected(boolean endSelected) {
        this.endSelected = endSelected;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }
}
