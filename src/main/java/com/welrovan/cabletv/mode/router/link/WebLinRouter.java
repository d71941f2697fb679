/*
 * Handles web (type 2) jumps by appending the config's parameters to its link and passing the
 * resulting URI to RapidRouter with the builder's context.
 */
package com.welrovan.cabletv.mode.router.link;

import com.welrovan.cabletv.mode.router.RouterConfig;
import com.wangjie.rapidrouter.core.RapidRouter;

public class WebLinRouter extends AbstractLink {

    public WebLinRouter() {
        setType(LinkType.KEY_JUMP_TYPE_WEB);
    }

    @Override
    protected boolean goRouter(LinkBuilder linkBuilder) {
        String link = RouterConfig.appendParams(linkBuilder.jumpConfig.getLink(), linkBuilder.jumpConfig.getParameter());
        RapidRouter.with(linkBuilder.context)
                .uri(link)
                .go();
        // Returning true ends the chain after this handler.
        return true;
    }
}
