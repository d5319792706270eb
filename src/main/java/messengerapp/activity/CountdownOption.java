/*
 * Pairs a duration with a label: toString gives the label shown in the drop-down list, and
 * getDurationText gives the number with an "s" suffix.
 */
package messengerapp.activity;

class CountdownOption {

    int duration;
    private String label;

    CountdownOption(int duration, String label) {
        this.duration = duration;
        this.label = label;
    }

    public String getDurationText() {
        return duration + "s";
    }

    @Override
    public String toString() {
        return label;
    }
}
