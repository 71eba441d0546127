/*
 * Checks the product grid's paging, the product detail screen and the price inquiry form against
 * the shop server. pullUp scrolls the grid's scroll view to its end, then feeds a synthetic drag
 * to the pull-refresh view so that the next page is requested. detail opens the detail screen from
 * an intent and waits until its progress indicator is gone. A failed request is provoked by
 * changing the shop token on the server and undone by restoring it.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.zgyjsp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CompanyGoodsTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	private static int count(GridView grid) {
		// A grid with no adapter yet counts as empty, so waitFor can poll before the first answer
		// arrives.
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	/** A pull up at the bottom of the grid's scroll view. */
	private static void pullUp(ProductGridViewActivity activity) {
		// The oversized y clamps to the bottom, so the pull starts from the end of the content.
		activity.findViewById(R.id.scrollview).scrollTo(0, 100000);
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.findViewById(R.id.common_list_pull_refresh_view);
		long time = SystemClock.uptimeMillis();
		// Down at y 350, a short move to 320, a long move to 50, then release: an upward drag of
		// 300 px over 150 ms of event time.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP};
		float[] ys = {350, 320, 50, 50};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	private CompanyGoodsDetailActivity detail(Intent intent) {
		CompanyGoodsDetailActivity activity = Robolectric.buildActivity(CompanyGoodsDetailActivity.class,
				intent.setClass(context, CompanyGoodsDetailActivity.class)).setup().get();
		waitFor(() -> !activity.isProgressShowing());
		return activity;
	}

	@Test
	public void gridPagesThroughProductsAndOpensDetail() {
		// 首页模板的"WAPProduct"绑定带parentname和typeId
		ProductGridViewActivity grid = Robolectric.buildActivity(ProductGridViewActivity.class,
				new Intent(context, ProductGridViewActivity.class).putExtra("parentname", "办公家具")
						.putExtra("typeId", 3)).setup().get();
		GridView cells = grid.findViewById(R.id.common_gridview);
		// The first page holds 8 products; the second page adds one more, for 9 in all.
		waitFor(() -> count(cells) == 8);
		assertTrue(texts(grid).containsAll(List.of("办公家具", "文件柜", "¥100.00")));

		// 第二页加载失败后再上拉, 仍加载第二页
		String token = server.token();
		server.data().getAsJsonObject("shop").addProperty("token", "other");
		pullUp(grid);
		waitFor(() -> context.getString(R.string.not_net).equals(ShadowToast.getTextOfLatestToast()));
		server.data().getAsJsonObject("shop").addProperty("token", token);
		pullUp(grid);
		waitFor(() -> count(cells) == 9);
		assertEquals(List.of("白板", "¥900.00"), texts(cells.getAdapter().getView(8, null, cells)));

		cells.performItemClick(cells.getAdapter().getView(8, null, cells), 8, 8);
		CompanyGoodsDetailActivity detail = next(grid, CompanyGoodsDetailActivity.class);
		// The cell at index 8 opens the detail with product id 19, so the id comes from the
		// product and not from the position.
		assertEquals(19, detail.getIntent().getIntExtra("productId", 0));
	}

	@Test
	public void detailShowsProductAndAtlas() {
		CompanyGoodsDetailActivity activity = detail(new Intent().putExtra("productId", 1));
		assertTrue(texts(activity).containsAll(List.of("办公桌", "¥899.00", "华美", "2024-03-01", "13")));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.list_banner_viewpager)).getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.list_banner_viewpager_indicator).getHeight()
				< activity.findViewById(R.id.list_banner_viewpager).getHeight() / 4);

		// Product 13 is expected to show the face_to_face string.
		assertTrue(texts(detail(new Intent().putExtra("productId", 13)))
				.contains(context.getString(R.string.face_to_face)));
	}

	@Test
	public void detailWithoutProductShowsEmptyPage() {
		// Even with no productId extra, the screen must close its progress indicator, or detail
		// would wait until the time limit.
		CompanyGoodsDetailActivity activity = detail(new Intent());
		assertEquals(View.GONE, activity.findViewById(R.id.home_layout).getVisibility());
		assertTrue(texts(activity).contains(context.getString(R.string.not_product_info)));
	}

	@Test
	public void inquiryNeedsEveryFieldAndIsRecorded() {
		CompanyGoodsDetailActivity detail = detail(new Intent().putExtra("productId", 1));
		detail.findViewById(R.id.product_settle).performClick();
		CompanyGoodsPriceAskActivity ask = next(detail, CompanyGoodsPriceAskActivity.class);
		assertTrue(texts(ask).containsAll(List.of("办公桌", "办公家具")));
		((EditText) ask.findViewById(R.id.tel)).setText("13800000000");
		((EditText) ask.findViewById(R.id.email)).setText("li@example.com");
		((EditText) ask.findViewById(R.id.content)).setText("二十张多少钱");

		// The name is still empty, so sending is refused with the empty-field toast.
		ask.findViewById(R.id.send_button).performClick();
		assertEquals(context.getString(R.string.feedback_enpty), ShadowToast.getTextOfLatestToast());

		((EditText) ask.findViewById(R.id.name)).setText("李四");
		ask.findViewById(R.id.send_button).performClick();
		waitFor(ask::isFinishing);
		assertEquals(context.getString(R.string.consult_success), ShadowToast.getTextOfLatestToast());
		// Exactly one inquiry is stored, which shows that the refused attempt recorded nothing.
		assertEquals("[{\"productId\":\"1\",\"personName\":\"李四\",\"telPhone\":\"13800000000\","
				+ "\"email\":\"li@example.com\",\"content\":\"二十张多少钱\"}]",
				server.data().getAsJsonArray("inquiries").toString());
	}
}
