/*
 * Empty subtype of NBAOfferBaseChatMessage, used as the element type of NBAOfferChatMessage
 * options.
 */
package br.com.bellalio.minhaoi.model.chat;

public class NBAOfferChatMessageOption extends NBAOfferBaseChatMessage
{
}
