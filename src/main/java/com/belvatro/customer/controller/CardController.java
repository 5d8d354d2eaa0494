/*
 * Handles freezing, editing and lookup of cards through CardService. frozen copies the id, frozen
 * file, remark and status onto an otherwise empty Card and passes it to setStatus. update builds a
 * Card from the request's card fields and saves it. getByLegal returns every card the service
 * finds for a legal card number, each as a CardVo.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.dto.CardDto;
import com.belvatro.customer.service.CardService;
import com.belvatro.customer.valueEntity.Amount;
import com.belvatro.customer.vo.CardVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("card")
public class CardController {
    private CardService cardService;

    @Autowired
    public void setCardService(CardService cardService) {
        this.cardService = cardService;
    }

    @RequestMapping("frozen")
    public Response<CardVo> frozen(@RequestBody CardDto dto) {
        Card card = new Card();
        card.setId(dto.getId());
        card.setFrozenFile(dto.getFrozenFile());
        card.setFrozenRemark(dto.getFrozenRemark());
        card.setStatus(dto.getStatus());
        // The reply is built from this same Card, so it shows the four fields set above plus any
        // change setStatus makes to the object; no other card fields are read here.
        cardService.setStatus(card);
        return Response.success(new CardVo(card));
    }

    @RequestMapping("update")
    public Response<String> update(@RequestBody CardDto dto) {
        // The Amount always uses BigDecimal.ZERO, whatever the request holds, so only its currency
        // and currency code come from the caller.
        Card card = new Card(dto.getLegalCardNumber(),dto.getBankCardNumber(),
                dto.getDepositBank(),dto.getOwnerShipPlace(),dto.getCardholder(),dto.getLegalCardPic(),
                new Amount(BigDecimal.ZERO,dto.getCurrency(),dto.getCurrencyCode()));
        card.setId(dto.getId());
        card.setValidateDate(dto.getValidateDate());
        cardService.update(card);
        return Response.success("");
    }

    @RequestMapping("getByLegal")
    public Response<List<CardVo>> getByLegal(@RequestBody CardDto dto){
        List<Card> cardList = cardService.getCard(dto.getLegalCardNumber());
        List<CardVo> list = new ArrayList<>();
        // A null or empty result leaves the list empty, so the reply always carries a list and
        // never null.
        if(!CollectionUtils.isEmpty(cardList))
            for (Card card : cardList) {
                list.add(new CardVo(card));
            }
        return Response.success(list);
    }
}
