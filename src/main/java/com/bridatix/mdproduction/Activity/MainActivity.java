/*
 * Builds the home screen: a navigation drawer, a toolbar search box, shortcut buttons, two banner
 * ads, a banner carousel and four video and category lists filled from a "home" API request.
 * onCreate sets the theme, starts ads and billing, binds every view, creates empty lists and
 * layout managers, and only then calls loadHomeData, whose HomeDataTask callback fills those lists
 * and attaches the adapters. The drawer items, the shortcut buttons and the section labels all
 * open other screens through Navigator. The options menu can offer a pro upgrade bottom sheet,
 * which uses the billing processor created in initBilling.
 */
package com.bridatix.mdproduction.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.a.a.c_2;
import c.app.core.adapter.BannerPagerAdapter;
import c.app.core.adapter.CategoryAdapter;
import c.app.core.adapter.LatestVideoAdapter;
import c.app.core.adapter.VideoListAdapter;
import c.app.core.listener.HomeDataListener;
import app.common.core.interfaces.OnItemClickListener;
import c.app.core.model.BannerItem;
import c.app.core.model.CategoryItem;
import app.common.core.items.VideoItem;
import c.app.core.task.HomeDataTask;

import com.facebook.ads.AudienceNetworkAds;
import com.bridatix.mdproduction.BuildConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.bridatix.mdproduction.R;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own drawer item listener and also the one click listener shared by the
 * shortcut buttons and section labels registered near the end of onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Made visible by the task's onStart and hidden again in onEnd, whether the load succeeded or
     * not.
     */
    ProgressBar progressBar;
    LinearLayout latestButton, categoryButton, allButton,
            mostViewButton, aboutButton, viewPagerContainer,
            homeLayout;
    private EnchantedViewPager homeViewPager;
    private BannerPagerAdapter viewPagerAdapter;
    /**
     * Created in onCreate just before the pager is looked up. It is only appended to, and stays
     * empty unless a successful load adds banners.
     */
    private ArrayList<BannerItem> sliderItems;
    View firstView, secondView, thirdView;
    EditText searchEditText;
    ImageView searchButton;
    private Menu optionsMenu;
    c.a.b.a.a_2 billingService;
    private TextView goProText;
    private c_2 billingProcessor;
    NavigationView navigationView;
    MenuItem loginMenuItem;

    private static final String billingLicenseKey = null;

    /**
     * Passed to bindService in initBilling. On connect, billingService takes the value derived
     * from the binder. On disconnect it is set back to null so no reference to a dead service is
     * kept.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceDisconnected(ComponentName name) {
        MainActivity.this.billingService = null;
      }

      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        MainActivity.this.billingService = c.a.b.a.a_2.a_3.U(service);
      }
    };
    private RecyclerView latestVideoView, allVideoView, mostVideoView, categoryView;
    private LatestVideoAdapter latestAdapter;
    private CategoryAdapter categoryAdapter;
    private ArrayList<CategoryItem> categoryItems;
    app.common.core.methods.AdHelper adsManager;
    TextView latestLabel, mostLabel, allLabel, categoryLabel;
    /**
     * The three video lists and categoryItems are appended to and never cleared, so the home data
     * must load only once per activity instance, as onCreate does.
     */
    private List<VideoItem> latestVideos, allVideos, mostVideos;
    private VideoListAdapter allAdapter, mostAdapter;

    /**
     * Runs once from onCreate, so the title and icon show the login state at creation. It does
     * nothing when the drawer menu has no nav_login item. When login is disabled the item is
     * hidden rather than relabelled.
     */
    private void updateLoginMenu() {
        if (loginMenuItem != null) {
            if (app.common.core.utils.AppConfig.loginEnabled) {
                if (app.common.core.utils.AppConfig.loggedIn) {
                    loginMenuItem.setTitle(getResources().getString(R.string.logout));
                    loginMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_logout));
                } else {
                    loginMenuItem.setTitle(getResources().getString(R.string.login));
                    loginMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_login));
                }
            } else {
                loginMenuItem.setVisible(false);
            }
        }
    }

    /**
     * applyDimension multiplies dp by the screen density and Math.round rounds the result. For
     * example, 2 dp on a 1.5 density screen gives 3.0, so 3 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Gives each cell of a grid insets so that the gaps look even. The column is the adapter
     * position modulo spanCount. Integer division spreads the spacing between the left and right
     * insets of neighbouring cells.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, for spanCount 2 and spacing 5: column 0 gets left 5 and right 10/2...
            // right 1*5/2 = 2, and column 1 gets left 5-5/2 = 3 and right 2*5/2 = 5. The middle
            // gap is 2+3 = 5, the same as each outer edge. Only the first row gets a top inset,
            // and every cell gets a bottom inset.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, for spanCount 2 and spacing 5: column 0 gets left 0 and right 5-2
                // = 3, and column 1 gets left 2 and right 0. The inner gap is still 5 and the
                // outer edges are 0. Every row except the first gets a top inset, which separates
                // it from the row above.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Binds to the Play Store billing service through serviceConnection, then builds the billing
     * processor with the configured license key and a callback object. It runs in onCreate before
     * any view is bound, so billingProcessor exists before the pro dialog can use it.
     */
    private void initBilling() {
        // Bind to Play Store Service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Init Billing processor
        c_2.u(this);
        // Callbacks a and b both end by calling disposeBilling. Callback c opens SplashActivity,
        // finishes this activity and then calls disposeBilling. Callback d does nothing.
        billingProcessor = new c_2(this, app.common.core.utils.AppConfig.licenseKey, billingLicenseKey, new c_2.c_3() {
            @Override
            public void a() {
                // Print owned products
                for (String s : billingProcessor.z()) {
                    // Writes to the debug log only, under the "iabv3" tag. No state changes here.
                    Log.d("iabv3", "Owned Managed Product: " + s);
                }
                for (String s : billingProcessor.A()) {
                    Log.d("iabv3", "Owned Subscription: " + s);
                }
                disposeBilling();
            }

            @Override
            public void b() {
                disposeBilling();
            }

            @Override
            public void c(String produceId, c.b.a.a.a.h bError) {
                // This path leaves the home screen: it starts SplashActivity and finishes this
                // activity before calling disposeBilling.
                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                disposeBilling();
            }

            @Override
            public void d(int i, Throwable throwable) {

            }
        });
        billingProcessor.B();
    }

    /**
     * Loads data only when the network check passes. The listener's onStart hides the home layout
     * behind the progress bar. onEnd then fills the lists, configures the carousel and attaches
     * one adapter to each RecyclerView. The callbacks use views and lists that onCreate assigns
     * before this method is called.
     */
    private void loadHomeData() {
        if (adsManager.isNetworkAvailable()) {
            HomeDataListener listener = new HomeDataListener() {
                @Override
                public void onEnd(String status, ArrayList<BannerItem> _SliderItems,
                              ArrayList<VideoItem> _latestItems, ArrayList<VideoItem> _allItems,
                              ArrayList<VideoItem> _mostItems, ArrayList<CategoryItem> _categoryItems
                ) {
                    // Only the status string "1" counts as success. Any other value hides both the
                    // progress bar and the whole home layout.
                    if (status.equals("1")) {

                        // Only take the loaded items when the key check passes
                        if (app.common.core.utils.AppConfig.expectedKey.equals(
                                app.common.core.utils.AppConfig.keyProvider.getKey()
                        )) {
                            // Set Banner Caroussel Data
                            latestVideos.addAll(_latestItems);
                            // On a key mismatch the video and banner lists stay empty, but the
                            // adapters are still set and the home layout is still shown. Category
                            // items below are added in either case.
                            allVideos.addAll(_allItems);
                            mostVideos.addAll(_mostItems);
                            sliderItems.addAll(_SliderItems);
                        }

                        // Set Slider
                        if (sliderItems.size() == 0) {
                            // The carousel container is removed from the layout when there are no
                            // banners, so no empty pager takes up space.
                            viewPagerContainer.setVisibility(View.GONE);
                        } else {
                            viewPagerAdapter = new BannerPagerAdapter(MainActivity.this, sliderItems);
                            homeViewPager.setAdapter(viewPagerAdapter);
                            // With three or more pages the pager starts on the second page (index
                            // 1). With one or two pages it stays on the first.
                            if (viewPagerAdapter.getCount() > 2)
                                homeViewPager.setCurrentItem(1);
                        }

                        // Set Category Items
                        categoryItems.addAll(_categoryItems);

                        // Initialise Latest Videos Adapter
                        latestAdapter = new LatestVideoAdapter(latestVideos,
                                MainActivity.this);
                        latestVideoView.setAdapter(latestAdapter);

                        // Initialise All Video Adapter
                        allAdapter = new VideoListAdapter(allVideos,
                                MainActivity.this);
                        allVideoView.setAdapter(allAdapter);

                        // Initialise most Videos Adapter
                        mostAdapter = new VideoListAdapter(mostVideos,
                                MainActivity.this);
                        mostVideoView.setAdapter(mostAdapter);

                        // Initialise category Adapter
                        categoryAdapter = new CategoryAdapter(
                                MainActivity.this, categoryItems,
                                new OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // Reads id, name and image from the same position in
                                        // categoryItems that the adapter displays. This relies on
                                        // the adapter and the list sharing one backing list.
                                        c.app.core.util.Navigator.openCategory(MainActivity.this,
                                                categoryItems.get(position).getId(),
                                                categoryItems.get(position).getName(),
                                                categoryItems.get(position).getImage()
                                        );
                                    }
                                }

                        );
                        categoryView.setAdapter(categoryAdapter);
                        // Hide progress bar
                        progressBar.setVisibility(View.GONE);
                        // The home layout is shown only after every adapter is attached, so the
                        // user never sees partly filled sections.
                        homeLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Hide progress bar
                        progressBar.setVisibility(View.GONE);
                        // On failure the progress bar and the home layout are both hidden, so the
                        // screen below the toolbar stays blank.
                        homeLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    // Show progress bar
                    progressBar.setVisibility(View.VISIBLE);
                    // The home layout is hidden while loading so that empty sections are not shown
                    // before onEnd runs.
                    homeLayout.setVisibility(View.GONE);
                }
            };
            // Builds the request path for the "home" endpoint. Every other filter argument is
            // empty or zero and the last one is null.
            String sub_url = adsManager.getApiRequest("home",
                    0, "", "", "",
                    "", "", "", "",
                    "", "", "", "",
                    "", "", "",
                    "", null
            );
            // The task reports back through the listener: onStart first, then onEnd with the
            // status and the five lists.
            HomeDataTask asyncTask = new HomeDataTask(listener, sub_url);
            asyncTask.execute();
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the same processor method that ends initBilling. The a, b and c callbacks reach it
     * through this method.
     */
    private void disposeBilling() {
        billingProcessor.B();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer id opens a screen, triggers login handling or starts sharing. An id that
        // matches none of these still falls through to close the drawer.
        if (id == R.id.nav_latest) {
            // Navigate to latest video
            c.app.core.util.Navigator.openLatest(this);
        } else if (id == R.id.nav_category) {
            // Navigate to Categories
            c.app.core.util.Navigator.openCategories(this);
        } else if (id == R.id.nav_all) {
            // Navigate to all Videos
            c.app.core.util.Navigator.openAllVideos(this);
        } else if (id == R.id.nav_most) {
            // Navigate to most viewed videos
            c.app.core.util.Navigator.openMostViewed(this);
        } else if (id == R.id.nav_fav) {
            // Navigate to favourites
            c.app.core.util.Navigator.openFavourites(this);
        } else if (id == R.id.nav_login) {
            // Log in or out
            adsManager.handleLogin();
        } else if (id == R.id.action_set) {
            // Navigate to App Settings
            c.app.core.util.Navigator.openSettings(this);
        } else if (id == R.id.share_nav) {
            // Share app
            final String appPackageName = getPackageName();
            // Sends a plain-text share intent whose text is a Play Store link built from this
            // app's own package name.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + appPackageName);
            intent.setType("text/plain");
            startActivity(intent);
        }

        // The drawer closes after every selection, and true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        // The shortcut buttons and the section labels map onto the same four list screens, so each
        // screen is reachable from two views.
        switch (v.getId()) {
            // The About view id opens favourites, the same screen as the drawer's nav_fav item.
            case R.id.About:
                c.app.core.util.Navigator.openFavourites(this);
                break;
            case R.id.latest:
                c.app.core.util.Navigator.openLatest(this);
                break;
            case R.id.category:
                c.app.core.util.Navigator.openCategories(this);
                break;
            case R.id.all:
                c.app.core.util.Navigator.openAllVideos(this);
                break;
            case R.id.most_view:
                c.app.core.util.Navigator.openMostViewed(this);
                break;
            case R.id.tv_home_all:
                c.app.core.util.Navigator.openAllVideos(this);
                break;
            case R.id.tv_home_cat:
                c.app.core.util.Navigator.openCategories(this);
                break;
            case R.id.tv_home_lat:
                c.app.core.util.Navigator.openLatest(this);
                break;
            case R.id.tv_home_mos:
                c.app.core.util.Navigator.openMostViewed(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Change theme if darkTheme is true
        if (app.common.core.utils.AppConfig.isDarkMode) {
            // The theme is chosen before super.onCreate and setContentView so that the layout is
            // inflated with the selected style.
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        // For app test purposes
        StartAppSDK.setTestAdsEnabled(BuildConfig.DEBUG);

        setContentView(R.layout.activity_main);
        // Audience Network is initialised right after the layout is set and before the banner ads
        // are requested later in this method.
        AudienceNetworkAds.initialize(this);

        // Initialise Ads Manager
        adsManager = new app.common.core.methods.AdHelper(this);
        // adsManager is created before initBilling and before loadHomeData, both of which rely on
        // it through the network check and the API request.
        adsManager.setupWindow(getWindow());

        // initialise billing module
        initBilling();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer. syncState sets the
        // indicator to match the drawer's current open or closed state.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The login item is looked up once and kept in a field so that updateLoginMenu can change
        // its title, icon or visibility.
        loginMenuItem = navigationView.getMenu().findItem(R.id.nav_login);
        updateLoginMenu();

        searchEditText = findViewById(R.id.search_view);
        searchButton = findViewById(R.id.search);
        // Perform action when search button is clicked
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: it shows an error on the field and
                // focuses it instead of searching.
                if (searchEditText.getText().toString().trim().isEmpty()) {
                    searchEditText.setError(getResources().getString(R.string.enter_video_name));
                    searchEditText.requestFocus();
                } else {
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    // The trimmed text is only used for the check; SearchActivity receives the
                    // text exactly as typed, under the "text" key.
                    intent.putExtra("text", searchEditText.getText().toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

        });

        // Initialise views
        firstView = findViewById(R.id.view_1);
        secondView = findViewById(R.id.view_2);
        thirdView = findViewById(R.id.view_3);
        latestLabel = findViewById(R.id.tv_home_lat);
        mostLabel = findViewById(R.id.tv_home_mos);
        allLabel = findViewById(R.id.tv_home_all);
        categoryLabel = findViewById(R.id.tv_home_cat);
        aboutButton = findViewById(R.id.About);
        latestButton = findViewById(R.id.latest);
        categoryButton = findViewById(R.id.category);
        allButton = findViewById(R.id.all);
        mostViewButton = findViewById(R.id.most_view);
        homeLayout = findViewById(R.id.view_home);
        progressBar = findViewById(R.id.progress);
        latestVideoView = findViewById(R.id.latest_video);
        allVideoView = findViewById(R.id.all_video);
        mostVideoView = findViewById(R.id.most_video);
        categoryView = findViewById(R.id.rv_home_cat);
        viewPagerContainer = findViewById(R.id.view_viewPager_home);

        // Hide Views
        if (app.common.core.constants.AppUrls.hideViews) {
            // When hideViews is set, all three spacer or header views are removed from the layout
            // before any data loads.
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        }

        // Initialise Lists
        latestVideos = new ArrayList<>();
        // These lists must exist before loadHomeData, because the success callback appends to them
        // and passes them to the adapters.
        allVideos = new ArrayList<>();
        mostVideos = new ArrayList<>();
        categoryItems = new ArrayList<>();

        // Setup layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        latestVideoView.setLayoutManager(layoutManager);
        // The latest section is a two-column grid. The same span count of 2 goes to the spacing
        // decoration, so its column maths match the layout.
        latestVideoView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));

        // Attach a snap helper
        androidx.recyclerview.widget.LinearSnapHelper allHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        // The snap helper settles a horizontal fling so that an item lines up in place instead of
        // stopping partway between items.
        allHelper.attachToRecyclerView(allVideoView);
        LinearLayoutManager allLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        allVideoView.setLayoutManager(allLayoutManager);
        allVideoView.setHasFixedSize(true);

        // Attach a snap helper
        androidx.recyclerview.widget.LinearSnapHelper mostHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        mostHelper.attachToRecyclerView(mostVideoView);
        LinearLayoutManager mostLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mostVideoView.setLayoutManager(mostLayoutManager);
        mostVideoView.setHasFixedSize(true);

        // The category row also scrolls horizontally but has no snap helper, unlike the all and
        // most-viewed rows.
        categoryView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryView.setLayoutManager(horizontalLayoutmanager);
        // The banner list is created here, after the other lists but still before loadHomeData can
        // add to it.
        sliderItems = new ArrayList<>();
        homeViewPager = findViewById(R.id.viewPager_home);
        homeViewPager.Z();
        homeViewPager.a0();

        // Create Home Ads
        LinearLayout ads_container = findViewById(R.id.adView);
        // The same ad helper fills both containers, one for the home section and one labelled for
        // version ads.
        adsManager.showBannerAd(ads_container);

        // Create Version Ads
        LinearLayout adsContainer2 = findViewById(R.id.adView2);
        adsManager.showBannerAd(adsContainer2);

        // Click listeners are set just before loadHomeData runs as the final step, once every
        // view, list and layout manager that its callbacks use has been assigned.
        aboutButton.setOnClickListener(this);
        latestButton.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        mostViewButton.setOnClickListener(this);
        latestLabel.setOnClickListener(this);
        mostLabel.setOnClickListener(this);
        allLabel.setOnClickListener(this);
        categoryLabel.setOnClickListener(this);

        loadHomeData(); // Load Quick Access Videos
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu reference is kept in a field. The menu is emptied here instead of returning
        // false, so the method returns true in every case.
        optionsMenu = menu;

        // Hide options if the options menu is disabled or if pro options are hidden
        if (app.common.core.utils.AppConfig.showOptionsMenu) {
            // Menu items stay only when showOptionsMenu is true and hideProOptions is false. Every
            // other combination clears the menu.
            if (app.common.core.utils.AppConfig.hideProOptions) {
                optionsMenu.clear();
            }
        } else {
            optionsMenu.clear();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The pro item opens the upgrade sheet. Every item, this one included, still goes on to
        // the superclass handler.
        if (id == R.id.action_pro) {
            // Show dialog to upgrade to Pro
            showProDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new bottom sheet each time it is called. Its views get their click handlers only
     * after setContentView, so findViewById can resolve them.
     */
    public void showProDialog() {
        // Initialise Dialog components
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view;
        // The view is inflated with no parent; the dialog supplies the container through
        // setContentView.
        view = inflater.inflate(R.layout.dialog_subscribe, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // Makes the sheet's own container transparent, so only the inflated layout's background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        RelativeLayout closeButton;
        // Initialise Views
        goProText = dialog.findViewById(R.id.text_view_go_pro);
        closeButton = dialog.findViewById(R.id.relativeLayout_close_rate_gialog);

        // Perform action on click
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Start the pro purchase
        goProText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the purchase with the billingProcessor created in initBilling, passing
                // this activity and the configured product value.
                billingProcessor.I(MainActivity.this, app.common.core.utils.AppConfig.proUrl);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // The key listener returns true for every key, so the dialog consumes all key
                // events. Back dismisses the sheet and other keys do nothing.
                return true;
            }
        });

        // Show Dialog
        dialog.show();

    }
}
