package org.apache.http.impl.client.cache;

import org.apache.http.util.MD5Util;

/**
 * Gerador de nomes de arquivo ajustado para permitir múltiplos usuários dispararem
 * chamadas com cache. Quando se gera o nome é usada
 * a chave do usuário
 * 
 */
public class PersistentFileNameGenerator extends BasicIdGenerator {
	private final String uniqueUserKey;		

	/**
	 * Construir o generator para um usuário anônimo
	 * 
	 */
	public PersistentFileNameGenerator() {
		// All anonymous generators share this key, so they produce the same file names.
		this.uniqueUserKey = "common";
	}

	
	/**
	 * Construir o generator para o usuário informado
	 * 
     * @param uniqueUserKey chave do usuário que a cache é dedicada
	 */
	public PersistentFileNameGenerator(String uniqueUserKey) {
		// Rejecting null or empty keys keeps a non-empty prefix before the dot.
		if (uniqueUserKey == null || (uniqueUserKey.length() <= 0)) {
			throw new IllegalArgumentException("uniqueUserKey inválido");
		}
		this.uniqueUserKey = uniqueUserKey;
	}	
	
	public String generate(String uri) {		
		StringBuilder buf = new StringBuilder();
		
		buf.append(uniqueUserKey);
		buf.append('.');
		// The result is "<key>." followed by the MD5 of the whole uri. A null uri throws
		// NullPointerException.
		return buf + MD5Util.md5(uri);
	}

}
