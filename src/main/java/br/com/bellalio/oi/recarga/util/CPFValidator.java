/*
 * Checks CPF numbers: an 11-digit string passes only if its last two digits equal the mod-11 check
 * digits computed from the first nine and it is not on a fixed reject list.
 */
package br.com.bellalio.oi.recarga.util;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class CPFValidator {

	/**
	 * These numbers are rejected even when their check digits come out right.
	 */
	private static final Set<String> bannedIdentifiers = new TreeSet<String>();
	static {
		bannedIdentifiers.add("12345678909");
		bannedIdentifiers.add("00000000000");
		bannedIdentifiers.add("11111111111");
		bannedIdentifiers.add("22222222222");
		bannedIdentifiers.add("33333333333");
		bannedIdentifiers.add("44444444444");
		bannedIdentifiers.add("55555555555");
		bannedIdentifiers.add("66666666666");
		bannedIdentifiers.add("77777777777");
		bannedIdentifiers.add("88888888888");
		bannedIdentifiers.add("99999999999");
	}

	private CPFValidator() {
	}

	public static boolean validate(final String cpf) {
		boolean valido = false;
		// Null input, input with any non-digit and input of the wrong length all return false
		// before any digits are computed.
		if (cpf != null && StringUtils.isNumeric(cpf) && cpf.length() == 11) {
			String cpfCheckDigit = getCpfCheckDigit(cpf);

			valido = cpfCheckDigit.charAt(0) == cpf.charAt(9)
					&& cpfCheckDigit.charAt(1) == cpf.charAt(10);

			valido = valido && !bannedIdentifiers.contains(cpf);
		}
		return valido;
	}

	/**
	 * The first digit weights digits 0 to 8 by 10 down to 2, then takes 11 - sum % 11, with 10 or
	 * 11 becoming 0; for 111444777 the sum is 162, 162 % 11 = 8, so the digit is 3. The second
	 * digit weights the nine digits plus that 3 by 11 down to 2: 198 + 6 = 204, 204 % 11 = 6, so
	 * it is 5.
	 */
	private static String getCpfCheckDigit(final String cpf) {
		int cpfSum = 0;
		int peso = 10;
		int subCpfSum = 0;
		int cpfCheckDigit = 0;
		int firstCheckDigit = 0;

		for (int n = 0; n < 9; n++) {
			int charAtPos = Integer.parseInt(cpf.substring(n, n + 1));
			subCpfSum = charAtPos * peso;
			cpfSum = cpfSum + subCpfSum;
			peso = peso - 1;
		}
		cpfCheckDigit = 11 - (cpfSum % 11);
		if (cpfCheckDigit >= 10) {
			cpfCheckDigit = 0;
		}
		firstCheckDigit = cpfCheckDigit;

		peso = 11;
		cpfSum = 0;
		for (int n = 0; n < 10; n++) {
			int charAtPos = Integer.parseInt(cpf.substring(n, n + 1));
			// Position 9 uses the computed first check digit, not the input's tenth character.
			if (n == 9) {
				subCpfSum = firstCheckDigit * peso;
			} else {
				subCpfSum = charAtPos * peso;
			}
			cpfSum = cpfSum + subCpfSum;
			peso = peso - 1;
		}
		cpfCheckDigit = 11 - (cpfSum % 11);
		if (cpfCheckDigit >= 10) {
			cpfCheckDigit = 0;
		}
		// Adding 48, the code of '0', turns each digit into its character.
		return "" + ((char) (48 + firstCheckDigit))
				+ ((char) (48 + cpfCheckDigit));
	}

}
