package br.com.bellalio.oi.shared.util;

import java.util.InputMismatchException;

public class ValidateCpf {

    /**
     * Accepts 11 digits with or without '.' and '-' separators. Any other character, such as a
     * space, is kept and fails the length check. Null input throws NullPointerException.
     */
    public static boolean isCPF(String CPF) {
        // considera-se erro CPF's formados por uma sequencia de numeros iguais
        CPF = CPF.replace("-","").replace(".","");
        // A run of one repeated digit satisfies the check-digit arithmetic, so those eleven
        // strings are rejected explicitly.
        if (CPF.equals("00000000000") || CPF.equals("11111111111")
                || CPF.equals("22222222222") || CPF.equals("33333333333")
                || CPF.equals("44444444444") || CPF.equals("55555555555")
                || CPF.equals("66666666666") || CPF.equals("77777777777")
                || CPF.equals("88888888888") || CPF.equals("99999999999")
                || (CPF.length() != 11)) {
            return(false);
        }

        char dig10, dig11;
        int sm, i, r, num, peso;

        try {
            // Calculo do 1o. Digito Verificador
            sm = 0;
            peso = 10;
            for (i = 0; i < 9; i++) {
                // converte o i-esimo caractere do CPF em um numero:
                // por exemplo, transforma o caractere '0' no inteiro 0
                // (48 eh a posicao de '0' na tabela ASCII)
                num = (int) (CPF.charAt(i) - 48);
                // Weights run from 10 down to 2 over the first nine digits.
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            // Example: a sum of 295 gives 295 % 11 = 9 and r = 2, so the digit is '2'. An r of 10
            // or 11 maps to '0'.
            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11)) {
                dig10 = '0';
            } else {
                dig10 = (char) (r + 48); // converte no respectivo caractere numerico
            }

            // Calculo do 2o. Digito Verificador
            sm = 0;
            peso = 11;
            // The second digit weighs ten digits, 11 down to 2, including the first check digit as
            // typed in the input.
            for (i = 0; i < 10; i++) {
                num = (int) (CPF.charAt(i) - 48);
                sm = sm + (num * peso);
                peso = peso - 1;
            }

            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11)) {
                dig11 = '0';
            } else {
                dig11 = (char) (r + 48);
            }

            // Verifica se os digitos calculados conferem com os digitos informados.
            return dig10 == CPF.charAt(9) && dig11 == CPF.charAt(10);
        } catch (InputMismatchException error) {
            return(false);
        }
    }

    public static String cleanCpf(String cpfMask){
        return cpfMask.replace("-", "").replace(".","");
    }

    /**
     * Needs at least 9 digits after cleaning, or substring throws. Example: "12345678909" becomes
     * "123.456.789-09".
     */
    public static String format(String cpfNumber){
        String cpfClean = cleanCpf(cpfNumber);
        return String.format("%s.%s.%s-%s", cpfClean.substring(0,3), cpfClean.substring(3,6),
                cpfClean.substring(6,9), cpfClean.substring(9));
    }
}
