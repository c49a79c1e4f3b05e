/*
 * Defines the Dagger component tree that Hilt uses to inject the app's activities, fragments,
 * services and view models. SingletonC is the root, and each component lists the nested components
 * below it through a module that binds the child's Builder to Hilt's builder interface. Hilt's
 * component managers reach those builders through the entry-point interfaces each parent
 * implements, and create the children in this order: singleton, activity-retained, activity,
 * fragment, then view-with-fragment. Two other branches also exist: views hang off activities,
 * view models hang off the activity-retained component, and services hang off the singleton. A
 * child can use any binding its parent has, so AppModule bindings reach every level.
 */
package com.mg.dashcam;

import com.mg.dashcam.activity.CreateAccountActivity_GeneratedInjector;
import com.mg.dashcam.activity.ForgetPasswordActivity_GeneratedInjector;
import com.mg.dashcam.activity.LoginActivity_GeneratedInjector;
import com.mg.dashcam.activity.MainActivity_GeneratedInjector;
import com.mg.dashcam.activity.OtpActivity_GeneratedInjector;
import com.mg.dashcam.activity.ResetPasswordActivity_GeneratedInjector;
import com.mg.dashcam.fragments.AddDeviceFragment_GeneratedInjector;
import com.mg.dashcam.fragments.DVRFragment_GeneratedInjector;
import com.mg.dashcam.fragments.GalleryFragment_GeneratedInjector;
import com.mg.dashcam.fragments.GalleryMettaX_GeneratedInjector;
import com.mg.dashcam.fragments.LandmarkDvrFragment_GeneratedInjector;
import com.mg.dashcam.fragments.LandmarkSettingsFragment_GeneratedInjector;
import com.mg.dashcam.fragments.MemoriesFragment_GeneratedInjector;
import com.mg.dashcam.fragments.MettaxFragment_GeneratedInjector;
import com.mg.dashcam.fragments.MettaxSettingsFragment_GeneratedInjector;
import com.mg.dashcam.fragments.ProfileFragment_GeneratedInjector;
import com.mg.dashcam.fragments.SettingsFragment_GeneratedInjector;
import com.mg.dashcam.journey.JourneyActivity_GeneratedInjector;
import com.mg.dashcam.journey.JourneyViewModel_HiltModules;
import com.mg.dashcam.journey.MarkerActivity_GeneratedInjector;
import com.mg.dashcam.journey.MarkerInfoActivity_GeneratedInjector;
import com.mg.dashcam.journey.MemoriesActivity_GeneratedInjector;
import com.mg.dashcam.journey.fragment.FollowersFragment_GeneratedInjector;
import com.mg.dashcam.journey.fragment.MarkersFragment_GeneratedInjector;
import com.mg.dashcam.journey.fragment.RouteMapFollowerFragment_GeneratedInjector;
import com.mg.dashcam.journey.fragment.RouteMapFragment_GeneratedInjector;
import com.mg.dashcam.journey.fragment.SavedJourneyFragment_GeneratedInjector;
import com.mg.dashcam.journey.fragment.SavedJourneyMapFragment_GeneratedInjector;
import com.mg.dashcam.journey.location_service.LocationUpService_GeneratedInjector;
import com.mg.dashcam.journey.location_service.MarkerUploadService_GeneratedInjector;
import com.mg.dashcam.viewmodel.LoginViewModel_HiltModules;
import com.mg.dashcam.viewmodel.SharedViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a holder for the nested component and module types, which Hilt looks up by these
 * exact names.
 */
public final class App_HiltComponents {
  /**
   * The private constructor stops anyone from creating the holder, since only its nested types are
   * used.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ActivityRetainedC as a child of the root, so the root can build one for each
   * retained activity scope.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each activity component a child of the retained
   * one, so activities share its scoped objects across recreation.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC as well, so view-model components sit beside activity
   * components rather than beneath them.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in the root, so services get singleton bindings but nothing from any activity.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          JourneyViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          SharedViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The retained manager calls this builder once per retained scope and keeps the component it
    // builds.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC, used for views placed directly in an activity.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Created once per activity instance. It implements one injector interface per activity that
   * takes injected fields, so an activity missing from this list cannot be injected. The default
   * view-model factory modules let activities get view models through Hilt's factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements CreateAccountActivity_GeneratedInjector,
      ForgetPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      OtpActivity_GeneratedInjector,
      ResetPasswordActivity_GeneratedInjector,
      JourneyActivity_GeneratedInjector,
      MarkerActivity_GeneratedInjector,
      MarkerInfoActivity_GeneratedInjector,
      MemoriesActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The activity manager builds this from the retained component's builder each time an activity
    // is created.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each fragment component can use its host activity's bindings.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Created for each view model that is built. The BindsModules supply the bindings the factory
   * looks up by the keys set in ActivityRetainedC, so a key without its matching BindsModule
   * leaves that view model with no way to be built.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JourneyViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          SharedViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's view-model factory uses this builder each time it needs a new view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Created once per fragment instance, with one injector interface for each injectable fragment
   * in the main and journey screens. Its module adds the view-with-fragment child for views placed
   * inside fragments.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements AddDeviceFragment_GeneratedInjector,
      DVRFragment_GeneratedInjector,
      GalleryFragment_GeneratedInjector,
      GalleryMettaX_GeneratedInjector,
      LandmarkDvrFragment_GeneratedInjector,
      LandmarkSettingsFragment_GeneratedInjector,
      MemoriesFragment_GeneratedInjector,
      MettaxFragment_GeneratedInjector,
      MettaxSettingsFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FollowersFragment_GeneratedInjector,
      MarkersFragment_GeneratedInjector,
      RouteMapFollowerFragment_GeneratedInjector,
      RouteMapFragment_GeneratedInjector,
      SavedJourneyFragment_GeneratedInjector,
      SavedJourneyMapFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * The fragment manager asks the host activity's component for this builder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, so views placed inside a fragment can see that fragment's bindings.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules or injectors of its own, so it only passes on the activity bindings to views
   * placed in an activity.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Also has no modules, so it adds nothing beyond what it takes from its parent fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created for each service instance. Only the location upload and marker upload services can be
   * injected, and they can see singleton bindings alone.
   */
  @Subcomponent
  public abstract static class ServiceC implements LocationUpService_GeneratedInjector,
      MarkerUploadService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * The service manager takes this builder from the root through its entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
