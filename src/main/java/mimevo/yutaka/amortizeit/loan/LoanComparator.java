/*
 * Orders user loans by case-sensitive String.compareTo on the names getName returns.
 */
package mimevo.yutaka.amortizeit.loan;

import java.util.Comparator;

public class LoanComparator implements Comparator<UserLoan> {
    @Override
    public int compare(UserLoan loan1, UserLoan loan2) {
        return (loan1.getName().compareTo(loan2.getName()));
    }
}
