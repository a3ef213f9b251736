/*
 * Holds the q part of the bank detail reply. It adds one BankDetail to the status and message from
 * BaseQuery: the card type id, account name and number, a code, the bank name and the bank
 * address, all as strings.
 */
package jalvalix.angelshop.data.entity;

/**
 * 银行信息（BankDetails 的 q）
 */
public class BankDetailsQuery extends BaseQuery {
    /**
     * Null until set; check isSucceed before reading it.
     */
    private BankDetail bank;

    public BankDetail getBank() {
        return bank;
    }

    public void setBank(BankDetail bank) {
        this.bank = bank;
    }

    public static class BankDetail {
        //卡类型 id
        private String type;
        private String accountName;
        /**
         * A string keeps leading zeros and long digit runs intact; as an int, a 19-digit number
         * would overflow and "0123" would lose its zero.
         */
        private String accountNumber;
        private String code;
        private String bankName;
        private String bankAddress;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }
    }
}
