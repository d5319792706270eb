package messengerapp.helper;

/**
 * One charge item in the list of the point purchase dialog: its sku, its label and the request
 * code of its purchase. The list shows the label.
 */
class ChargeItemChoice {
    final String name;
    final String label;
    final int code;

    ChargeItemChoice(String name, String label, int code) {
        this.name = name;
        this.label = label;
        this.code = code;
    }

    @Override
    public String toString() {
        return label;
    }
}
