/*
 * A list of extra payment amounts whose set can grow it past its end.
 */
package mimevo.yutaka.amortizeit.loan;

import java.util.ArrayList;
import java.util.Collection;

public class AdditionalPayments extends ArrayList<Double> {

    public AdditionalPayments() {
        super();
    }

    public AdditionalPayments(Collection<? extends Double> c) {
        super(c);
    }

    /**
     * Pads with 0.0 up to index, then appends. For example, at size 2, set(4, 9.0) adds two zeros
     * and then 9.0, and returns element instead of an old value.
     */
    @Override
    public Double set(int index, Double element) {
        while (size() < index) {
            add(0.0);
        }
        if (size() == index) {
            super.add(index, element);
            return element;
        } else {
            return super.set(index, element);
        }
    }

    static public String getCSVHeader() {
        return "Additional payment";
    }

}
