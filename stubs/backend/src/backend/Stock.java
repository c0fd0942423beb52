package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock screen's calls, read from the stock and its movements that Orders keeps: the caller's
 * current stock of each standard of a product, and the caller's movements of that product, newest
 * first, a page at a time.
 */
public class Stock implements Backend.Area {
    /** A row of stock/current_detail. */
    public static class Current {
        public String standardName;
        public int num;
    }

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("stock/current_detail", this::currentDetail);
        backend.route("stock/detail_list", this::detailList);
    }

    private Products.Product product(Request request) {
        Products.Product product = backend.products.product(request.require("productId"));
        if (product == null) {
            throw new Failure(500, "产品不存在");
        }
        return product;
    }

    private Object currentDetail(Request request) {
        String agentId = request.user().id;
        List<Current> rows = new ArrayList<>();
        for (Products.Standard standard : product(request).standards) {
            Current row = new Current();
            row.standardName = standard.name;
            row.num = backend.orders.stock(agentId, standard.id);
            rows.add(row);
        }
        return rows;
    }

    /** Page num (from 1) of pageSize movements. */
    private Object detailList(Request request) {
        String agentId = request.user().id;
        String productId = product(request).id;
        List<Orders.Flow> flows = new ArrayList<>();
        for (Orders.Flow flow : backend.orders.flows) {
            if (flow.agentId.equals(agentId) && productId.equals(flow.productId)) {
                flows.add(flow);
            }
        }
        int size = request.intParam("pageSize", 20);
        int num = Math.max(request.intParam("num", 1), 1);
        return new Backend.Page<>(flows, (num - 1) * size, size);
    }
}
