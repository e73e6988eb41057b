package br.com.bellalio.minhaoi.rows.view.cardMessage

/**
Icones aceitos pelo layout do card de mensagem
EXCLAMATION -> Icone de ATENCAO
 */
enum class CardMessageIconType {
    /**
     * The view draws the warning drawable only for this value; a null iconType leaves the icon
     * invisible.
     */
    EXCLAMATION
}
